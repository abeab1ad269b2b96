package app.listeners;

import android.view.View;

import ixvelio.app.remove.customview.RotationFloatingActionButton;

/**
 * Click wrapper of RotationFloatingActionButton (id 0): while a turn runs clicks are ignored;
 * otherwise the icon turns half a circle, forward from state 1 and back from state 2, and the
 * caller's listener gets the click.
 */
public final class RotationClickListener implements View.OnClickListener {
    public final RotationFloatingActionButton button;
    public final int id;

    public RotationClickListener(RotationFloatingActionButton button, int id) {
        this.button = button;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // Clicks during a turn are dropped entirely, so the caller's listener does not hear them
        // either.
        if (button.rotating) {
            return;
        }
        button.rotate(button.state == 1 ? 180.0f : -180.0f);
        // Any state other than 1 turns back and becomes 1, so state 0 behaves like state 2.
        button.state = button.state == 1 ? 2 : 1;
        View.OnClickListener listener = button.clickListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
