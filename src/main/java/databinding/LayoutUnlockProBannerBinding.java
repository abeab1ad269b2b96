/*
 * Wraps the single TextView that forms the whole unlock-pro banner; there are no child views to
 * look up.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of res/layout/layout_unlock_pro_banner.xml. */
public final class LayoutUnlockProBannerBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    public LayoutUnlockProBannerBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUnlockProBannerBinding bind(@NonNull View rootView) {
        // Only casts: a root that is not a TextView throws ClassCastException, and a null root is
        // kept as null.
        return new LayoutUnlockProBannerBinding((TextView) rootView);
    }
}
