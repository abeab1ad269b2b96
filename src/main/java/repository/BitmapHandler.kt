package repository

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import java.io.File
import media.SavedUri
import timber.log.Timber

/**
 * The image being edited, staged as two files (the original and its preview, the size the editor works
 * on), plus the scratch files uploaded to the API and saving to the gallery.
 */
open class BitmapHandler(protected val context: Context) {

    /**
     * The getters create the folders on every access, so a folder that was deleted or a cleared
     * cache comes back before any write.
     */
    private val imageDir: File
        get() = File(context.filesDir, "images").apply { mkdirs() }

    private val scratchDir: File
        get() = File(context.cacheDir, "scratch").apply { mkdirs() }

    fun getPreviewImagePath(): String = File(imageDir, PREVIEW_IMAGE).absolutePath

    fun getOriginalImagePath(): String = File(imageDir, ORIGINAL_IMAGE).absolutePath

    /** The staged preview, or null when there is none. */
    fun getPreviewImageFile(): File? = File(getPreviewImagePath()).takeIf { it.isFile }

    /** The original's width and height; 0, 0 when there is none. */
    fun getImageSize(): Pair<Int, Int> {
        // inJustDecodeBounds reads only the header and decodes no pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(getOriginalImagePath(), options)
        // The bounds are -1 when decoding fails or there is no file, so clamping makes that 0, 0.
        return maxOf(options.outWidth, 0) to maxOf(options.outHeight, 0)
    }

    fun loadBitmap(path: String): Bitmap? = BitmapFactory.decodeFile(path)

    /** Scales the bitmap down so its longest side is at most maxSize; a smaller one is returned as it is. */
    fun resizeBitmap(bitmap: Bitmap?, maxSize: Int): Bitmap? {
        bitmap ?: return null
        val longest = maxOf(bitmap.width, bitmap.height)
        if (longest <= maxSize) return bitmap
        // A 4000x3000 bitmap with maxSize 1000 scales by 0.25 to 1000x750.
        val scale = maxSize.toFloat() / longest
        // At least 1, because a very thin image could round a side down to 0, which
        // createScaledBitmap rejects.
        val width = maxOf(1, (bitmap.width * scale).toInt())
        val height = maxOf(1, (bitmap.height * scale).toInt())
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /** Writes the decoded bytes of a base64 image to a scratch file of that name. */
    fun saveBase64ToFile(base64: String, name: String): File? = try {
        File(scratchDir, name).apply { writeBytes(Base64.decode(base64, Base64.DEFAULT)) }
    } catch (e: Exception) {
        Timber.e(e, "Unable to save $name")
        null
    }

    fun saveBitmapToFile(bitmap: Bitmap, name: String, format: Bitmap.CompressFormat): File? = try {
        // JPEG's enum name would give "jpeg"; the others take their lowercase name, such as "png".
        val extension = if (format == Bitmap.CompressFormat.JPEG) "jpg" else format.name.lowercase()
        // The stream is closed even if compress throws; quality 100 is ignored for PNG.
        File(scratchDir, "$name.$extension").apply { outputStream().use { bitmap.compress(format, 100, it) } }
    } catch (e: Exception) {
        Timber.e(e, "Unable to save $name")
        null
    }

    /** Saves the bitmap as a JPEG in the gallery album appName; null when the gallery write fails. */
    fun saveToGallery(bitmap: Bitmap, appName: String): SavedUri? {
        // The millisecond timestamp keeps repeated saves from sharing a name.
        val displayName = "${appName}_${System.currentTimeMillis()}.jpg"
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/$appName")
                // IS_PENDING hides the entry from other apps until its bytes are written.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            } else {
                @Suppress("DEPRECATION")
                val album = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName)
                album.mkdirs()
                @Suppress("DEPRECATION")
                put(MediaStore.Images.Media.DATA, File(album, displayName).absolutePath)
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            val written = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            // A null stream or a failed compress ends up in the catch, which removes the inserted
            // row.
            check(written == true) { "Unable to write $uri" }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Clearing IS_PENDING publishes the finished image.
                resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
            }
            SavedUri(uri, displayName)
        } catch (e: Exception) {
            Timber.e(e, "Unable to save to the gallery")
            // Deletes the half-written entry so no empty image stays in the gallery.
            resolver.delete(uri, null, null)
            null
        }
    }

    companion object {
        private const val PREVIEW_IMAGE = "preview_image.jpg"
        private const val ORIGINAL_IMAGE = "original_image.jpg"
    }
}
