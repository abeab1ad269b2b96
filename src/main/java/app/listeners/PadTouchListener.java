package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import ixvelio.app.remove.customview.IxveLioPadView;

/**
 * Touch listener of the drawing pad; returns false so the zoom engine still gets every event.
 */
public final class PadTouchListener implements View.OnTouchListener {
    public final IxveLioPadView pad;

    public PadTouchListener(IxveLioPadView pad) {
        this.pad = pad;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true here would consume the event, so the view's own onTouchEvent would not
        // run.
        return IxveLioPadView.onPadTouch(pad, view, event);
    }
}
