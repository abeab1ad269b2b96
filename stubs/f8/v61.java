package f8;

import android.os.Build;

/** Stand-in for ExoPlayer's Util (inside Google Mobile Ads): a is the device's SDK level. */
public final class v61 {
    public static final int a = Build.VERSION.SDK_INT;

    private v61() {
    }
}
