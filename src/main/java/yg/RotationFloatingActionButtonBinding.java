package yg;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the merge layout rotation_floating_action_button; the root is the button itself.
 */
public final class RotationFloatingActionButtonBinding implements ViewBinding {
    public final View rootView;
    public final ImageView icon;

    public RotationFloatingActionButtonBinding(View rootView, ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    public View getRoot() {
        // For a merge layout the root is the parent the icon was inflated into.
        return rootView;
    }
}
