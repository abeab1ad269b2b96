/*
 * Collects the before/after slider's divider, its two images and its seek bar from under the
 * slider view. bind searches the given root's children by ID, throws on the first absent one, and
 * builds the binding by position.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.UnSeekableSeekBar;

/**
 * Binding of the merge layout layout_before_after_slider (BeforeAfterImageSlider's content); the
 * root is the slider itself.
 */
public final class LayoutBeforeAfterSliderBinding implements ViewBinding {
    public final View rootView;
    public final View divider;
    public final ImageView imgAfter;
    public final ImageView imgBefore;
    public final UnSeekableSeekBar seekBar;

    public LayoutBeforeAfterSliderBinding(View rootView, View divider, ImageView imgAfter, ImageView imgBefore, UnSeekableSeekBar seekBar) {
        this.rootView = rootView;
        this.divider = divider;
        this.imgAfter = imgAfter;
        this.imgBefore = imgBefore;
        this.seekBar = seekBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * rootView is stored uncast as a plain View, because in a merge layout the root is whatever
     * view hosts the children.
     */
    public static LayoutBeforeAfterSliderBinding bind(View rootView) {
        int[] ids = {R.id.divider, R.id.imgAfter, R.id.imgBefore, R.id.seekBar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Index 1 becomes imgAfter and index 2 becomes imgBefore, matching the ids order. Swapping
        // those two array entries would swap the images with no error, since both are ImageView.
        return new LayoutBeforeAfterSliderBinding(rootView, views[0], (ImageView) views[1], (ImageView) views[2], (UnSeekableSeekBar) views[3]);
    }
}
