package app.listeners;

import com.google.android.material.slider.Slider;

import ixvelio.app.remove.customview.EditToolsView;

/**
 * Brackets a drag: TRUE with the size when touch starts, FALSE with the final size when it ends.
 */
public final class BrushSizeTouchListener implements t9.b_2 {
    public final EditToolsView editTools;

    public BrushSizeTouchListener(EditToolsView editToolsView) {
        this.editTools = editToolsView;
    }

    // Touch on the slider started
    @Override
    public void a(Object obj) {
        Slider slider = (Slider) obj;
        EditToolsView editToolsView = this.editTools;
        de.p<Boolean, Integer, sd.k_2> onBrushSizeChanged = editToolsView.getOnBrushSizeChanged();
        if (onBrushSizeChanged != null) {
            // Sends the current value at once, so a touch with no movement still reports a size.
            onBrushSizeChanged.k(Boolean.TRUE, Integer.valueOf((int) slider.getValue()));
        }
    }

    // Touch on the slider ended
    @Override
    public void b(Object obj) {
        Slider slider = (Slider) obj;
        EditToolsView editToolsView = this.editTools;
        de.p<Boolean, Integer, sd.k_2> onBrushSizeChanged = editToolsView.getOnBrushSizeChanged();
        if (onBrushSizeChanged != null) {
            onBrushSizeChanged.k(Boolean.FALSE, Integer.valueOf((int) slider.getValue()));
        }
    }
}
