package app.listeners;

import ixvelio.app.remove.customview.IxveLioPadView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Passes a change of the drawing layer's strokes on to the pad's listener (the screen refreshes its
 * undo and redo buttons).
 */
public final class BrushChangeListener implements Function0<Unit> {
    public final IxveLioPadView pad;

    public BrushChangeListener(IxveLioPadView pad) {
        this.pad = pad;
    }

    @Override
    public Unit invoke() {
        // Read on every call, so a listener set on the pad later is still reached; with none set,
        // the change goes nowhere.
        Function0<Unit> listener = pad.getOnBrushChange();
        if (listener != null) {
            listener.invoke();
        }
        return Unit.INSTANCE;
    }
}
