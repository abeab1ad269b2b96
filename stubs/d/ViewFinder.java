package d;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The first commit's name for androidx.viewbinding.ViewBindings.findChildViewById; hands on to it. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
