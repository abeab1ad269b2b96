package repository

import android.content.Context

/** The device gallery (MediaStore) the image picker reads. */
class GalleryRepository(val context: Context)
