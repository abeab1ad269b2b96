package gallery

import android.net.Uri

/** One image of the device gallery: its MediaStore id and content uri. */
data class GalleryImage(
    @JvmField val id: Long?,
    @JvmField val uri: Uri,
)
