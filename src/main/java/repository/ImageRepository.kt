package repository

import android.content.Context

/** The view models' name for BitmapHandler: the staged image files. */
class ImageRepository(context: Context) : BitmapHandler(context)
