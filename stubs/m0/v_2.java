package m0;

import android.view.View;

import androidx.core.view.ViewCompat;

/** Thin facade: the decompiled code's name for androidx.core.view.ViewCompat (g_2 = its Api19Impl). */
public final class v_2 {
    private v_2() {}

    public static final class g_2 {
        private g_2() {}

        /** isLaidOut. */
        public static boolean c(View view) {
            return ViewCompat.isLaidOut(view);
        }
    }
}
