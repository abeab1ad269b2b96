package m0;

import android.view.View;

import androidx.core.view.ViewCompat;

/** The first commit's name for androidx.core's ViewCompat; hands on to it. */
public final class ViewCompatHolder {
    private ViewCompatHolder() {
    }

    public static final class AttachState {
        private AttachState() {
        }

        public static boolean isAttachedToWindow(View view) {
            return ViewCompat.isAttachedToWindow(view);
        }
    }
}
