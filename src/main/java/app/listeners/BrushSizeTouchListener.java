/*
 * Reports the start and end of a drag on the brush-size slider to the edit tools view's brush-size
 * callback, passing the slider's current value as an int. Starting a drag sends TRUE and releasing
 * sends FALSE. With no callback set, both events are dropped.
 */
package app.listeners;

import com.google.android.material.slider.Slider;

import ixvelio.app.remove.customview.EditToolsView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BrushSizeTouchListener implements Slider.OnSliderTouchListener {
    public final EditToolsView editTools;

    public BrushSizeTouchListener(EditToolsView editToolsView) {
        this.editTools = editToolsView;
    }

    // Touch on the slider started
    @Override
    public void onStartTrackingTouch(Slider obj) {
        Slider slider = (Slider) obj;
        EditToolsView editToolsView = this.editTools;
        Function2<Boolean, Integer, Unit> onBrushSizeChanged = editToolsView.getOnBrushSizeChanged();
        if (onBrushSizeChanged != null) {
            onBrushSizeChanged.invoke(Boolean.TRUE, Integer.valueOf((int) slider.getValue()));
        }
    }

    // Touch on the slider ended
    @Override
    public void onStopTrackingTouch(Slider obj) {
        Slider slider = (Slider) obj;
        EditToolsView editToolsView = this.editTools;
        Function2<Boolean, Integer, Unit> onBrushSizeChanged = editToolsView.getOnBrushSizeChanged();
        if (onBrushSizeChanged != null) {
            // Among these slider listeners, FALSE is sent only here; touch start and every value
            // change send TRUE.
            onBrushSizeChanged.invoke(Boolean.FALSE, Integer.valueOf((int) slider.getValue()));
        }
    }
}
