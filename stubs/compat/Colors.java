package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Thin facade: the decompiled code's name for androidx.core.content.ContextCompat (its sLock and Api23Impl.getColor). */
public final class Colors {
    /** ContextCompat.sLock, read by inlined code and otherwise unused. */
    public static final Object lock = new Object();

    private Colors() {}

    public static final class ColorResolver {
        private ColorResolver() {}

        public static int getColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }
}
