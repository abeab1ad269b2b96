package media

import android.net.Uri

/** An image saved to the gallery: its content Uri and its file name. */
data class SavedUri(val uri: Uri, val displayName: String)
