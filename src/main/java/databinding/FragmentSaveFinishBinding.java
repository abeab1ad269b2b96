/*
 * Binds the save-result screen: the result image, the output size text, share and navigation
 * actions, a small native ad and two suggested tool items. inflate creates the layout. bind checks
 * eleven IDs among the root's children, throws on the first absent one, then casts each view by
 * its array position.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.HorizontalToolItemView;
import ixvelio.app.remove.customview.MiniNativeAdView;

/** View binding of R.layout.fragment_save_finish. */
public final class FragmentSaveFinishBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View btnClose;
    public final View btnHome;
    /**
     * Not looked up by ID. bind sets it to the root LinearLayout itself, so container and getRoot
     * return the same object.
     */
    public final LinearLayout container;
    public final ImageView imgResult;
    public final MiniNativeAdView miniNativeAd;
    public final View statusBar;
    public final HorizontalToolItemView suggestedTool1;
    public final HorizontalToolItemView suggestedTool2;
    public final TextView tvOutputSize;
    public final View tvShare;
    public final View unlockPro;
    public final View vNew;

    public FragmentSaveFinishBinding(LinearLayout rootView, View btnClose, View btnHome, LinearLayout container,
            ImageView imgResult, MiniNativeAdView miniNativeAd, View statusBar, HorizontalToolItemView suggestedTool1,
            HorizontalToolItemView suggestedTool2, TextView tvOutputSize, View tvShare, View unlockPro, View vNew) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnHome = btnHome;
        this.container = container;
        this.imgResult = imgResult;
        this.miniNativeAd = miniNativeAd;
        this.statusBar = statusBar;
        this.suggestedTool1 = suggestedTool1;
        this.suggestedTool2 = suggestedTool2;
        this.tvOutputSize = tvOutputSize;
        this.tvShare = tvShare;
        this.unlockPro = unlockPro;
        this.vNew = vNew;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSaveFinishBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static FragmentSaveFinishBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning this layout's root. If attachToParent is true, parent must
        // be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_save_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSaveFinishBinding bind(View root) {
        // No ID for container is listed. The index order here must match the casts below: for
        // example, index 3 is cast to MiniNativeAdView and index 7 to TextView.
        int[] ids = {R.id.btnClose, R.id.btnHome, R.id.imgResult, R.id.miniNativeAd, R.id.statusBar,
                R.id.suggestedTool1, R.id.suggestedTool2, R.id.tvOutputSize, R.id.tvShare, R.id.unlockPro, R.id.vNew};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The root is passed twice, as rootView and as container. A root that is not a
        // LinearLayout throws ClassCastException here.
        return new FragmentSaveFinishBinding((LinearLayout) root, views[0], views[1], (LinearLayout) root,
                (ImageView) views[2], (MiniNativeAdView) views[3], views[4], (HorizontalToolItemView) views[5],
                (HorizontalToolItemView) views[6], (TextView) views[7], views[8], views[9], views[10]);
    }
}
