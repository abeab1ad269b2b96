package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object BitmapUtils {
    /**
     * Decodes a base64 image. Text that holds no image (for example "", when there is no mask yet) gives a
     * 1x1 transparent bitmap, which masks out everything.
     */
    @Suppress("UNUSED_PARAMETER")
    fun decodeImage(base64: String, context: Context): Bitmap {
        val bytes = try {
            Base64.decode(base64, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            // Malformed base64 falls through to the same 1x1 fallback as text that holds no image.
            ByteArray(0)
        }
        // decodeByteArray gives null for bytes that are no image, zero bytes included, which picks
        // the fallback.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }
}
