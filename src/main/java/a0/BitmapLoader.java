package a0;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Decodes a mask image kept as base64 text, as the detection and erase answers carry them.
 */
public final class BitmapLoader {
    private BitmapLoader() {
    }

    public static Bitmap load(String base64, Context context) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
