package c0;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The first commit's name for androidx.core's ContextCompat colour lookup; hands on to it. */
public final class Colors {
    private Colors() {
    }

    public static final class ColorLookup {
        private ColorLookup() {
        }

        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }
}
