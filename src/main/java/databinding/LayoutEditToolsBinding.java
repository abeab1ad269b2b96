/*
 * Collects the edit tool strip's views: the auto and manual panes with their labels, the brush and
 * eraser buttons, an action button and the brush-size slider. bind searches the given root's
 * children for eight IDs, throws on the first absent one, and casts each view by position.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import ixvelio.app.remove.R;

/**
 * Binding of the merge layout layout_edit_tools (EditToolsView's content); the root is the
 * EditToolsView itself.
 */
public final class LayoutEditToolsBinding implements ViewBinding {
    public final View rootView;
    public final View autoView;
    public final TextView btnAction;
    public final TextView btnBrush;
    public final TextView btnEraser;
    public final View manualView;
    public final Slider sliderBrushSize;
    public final TextView tvAuto;
    public final TextView tvManual;

    public LayoutEditToolsBinding(View rootView, View autoView, TextView btnAction, TextView btnBrush, TextView btnEraser,
            View manualView, Slider sliderBrushSize, TextView tvAuto, TextView tvManual) {
        this.rootView = rootView;
        this.autoView = autoView;
        this.btnAction = btnAction;
        this.btnBrush = btnBrush;
        this.btnEraser = btnEraser;
        this.manualView = manualView;
        this.sliderBrushSize = sliderBrushSize;
        this.tvAuto = tvAuto;
        this.tvManual = tvManual;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutEditToolsBinding bind(View rootView) {
        // The index order decides every cast below. Indices 1 to 3, 6 and 7 become TextView, index
        // 5 becomes the Material Slider, and indices 0 and 4 stay plain View.
        int[] ids = {R.id.autoView, R.id.btnAction, R.id.btnBrush, R.id.btnEraser, R.id.manualView,
                R.id.sliderBrushSize, R.id.tvAuto, R.id.tvManual};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // A view whose class does not match its cast throws ClassCastException here, after all
        // eight lookups have already succeeded.
        return new LayoutEditToolsBinding(rootView, views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3],
                views[4], (Slider) views[5], (TextView) views[6], (TextView) views[7]);
    }
}
