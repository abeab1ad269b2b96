package hc;

import ixvelio.app.remove.customview.RotationFloatingActionButton;

/**
 * End action of a view animation; id 1 marks the end of a RotationFloatingActionButton turn.
 */
public final class EndActionRunnable implements Runnable {
    /**
     * The button whose rotating flag is cleared when the animation ends; it is held until then.
     */
    public final RotationFloatingActionButton button;
    public final int id;

    public EndActionRunnable(RotationFloatingActionButton button, int id) {
        this.button = button;
        this.id = id;
    }

    @Override
    public void run() {
        // The turn is over, so the button takes clicks again.
        button.rotating = false;
    }
}
