package support;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Thin facade: the decompiled code's name for androidx.viewbinding.ViewBindings.findChildViewById. */
public final class ViewLookup {
    private ViewLookup() {}

    public static <T extends View> T findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
