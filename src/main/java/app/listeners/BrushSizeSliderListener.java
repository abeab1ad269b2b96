package app.listeners;

import ixvelio.app.remove.customview.EditToolsView;

/**
 * Forwards slider value changes to the editor's brush size callback; nothing happens when no
 * callback is set.
 */
public final class BrushSizeSliderListener implements t9.a_2 {
    public final EditToolsView editTools;

    public BrushSizeSliderListener(EditToolsView editToolsView) {
        this.editTools = editToolsView;
    }

    @Override
    public final void a(Object obj, float f, boolean z) {
        EditToolsView editToolsView = this.editTools;
        e4.d_2.k(editToolsView, "this$0");
        de.p<Boolean, Integer, sd.k_2> onBrushSizeChanged = editToolsView.getOnBrushSizeChanged();
        if (onBrushSizeChanged != null) {
            // The float value is cut toward zero, e.g. 12.9 becomes 12; TRUE matches the
            // touch-start signal.
            onBrushSizeChanged.k(Boolean.TRUE, Integer.valueOf((int) f));
        }
    }
}
