package app.listeners;

import ixvelio.app.remove.customview.IxveLioPadView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Passes a mask selection change of the drawing layer (mask id, selected) on to the pad's listener.
 */
public final class ToggleMaskListener implements Function2<String, Boolean, Unit> {
    public final IxveLioPadView pad;

    public ToggleMaskListener(IxveLioPadView pad) {
        this.pad = pad;
    }

    @Override
    public Unit invoke(String maskId, Boolean selected) {
        // Looked up on every change, so a listener later replaced on the pad takes effect; with
        // none set, the change is dropped.
        Function2<String, Boolean, Unit> listener = pad.getToggleMaskSelect();
        if (listener != null) {
            listener.invoke(maskId, selected);
        }
        return Unit.INSTANCE;
    }
}
