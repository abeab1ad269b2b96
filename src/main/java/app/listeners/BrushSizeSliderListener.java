/*
 * Forwards each value change of the brush-size slider to the edit tools view's brush-size
 * callback, with the flag TRUE and the value cut to an int.
 */
package app.listeners;

import com.google.android.material.slider.Slider;

import ixvelio.app.remove.customview.EditToolsView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BrushSizeSliderListener implements Slider.OnChangeListener {
    public final EditToolsView editTools;

    public BrushSizeSliderListener(EditToolsView editToolsView) {
        this.editTools = editToolsView;
    }

    @Override
    public final void onValueChange(Slider obj, float f, boolean z) {
        EditToolsView editToolsView = this.editTools;
        e4.d_2.k(editToolsView, "this$0");
        Function2<Boolean, Integer, Unit> onBrushSizeChanged = editToolsView.getOnBrushSizeChanged();
        if (onBrushSizeChanged != null) {
            // The float is truncated, not rounded, so 12.9 becomes 12. With no callback set, the
            // change is dropped.
            onBrushSizeChanged.invoke(Boolean.TRUE, Integer.valueOf((int) f));
        }
    }
}
