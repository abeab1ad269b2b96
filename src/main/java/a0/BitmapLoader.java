package a0;

import android.content.Context;
import android.graphics.Bitmap;

import util.BitmapUtils;

/**
 * The drawing layer's name for util.BitmapUtils.decodeImage: decodes a mask image kept as base64
 * text, as the detection and erase answers carry them.
 */
public final class BitmapLoader {
    /**
     * Holds only the static load and is never instantiated.
     */
    private BitmapLoader() {
    }

    /**
     * Returns whatever decodeImage gives for this text, with no checks of its own.
     */
    public static Bitmap load(String base64, Context context) {
        return BitmapUtils.INSTANCE.decodeImage(base64, context);
    }
}
