package util;

import kotlin.jvm.functions.Function1;

/**
 * End action of SlidingViewHelper's show animation (a compiled Kotlin lambda; id 1 is the only one
 * its caller uses): tells the optional callback that the view is now shown.
 */
public final class EndActionRunnable implements Runnable {
    /**
     * A null target is allowed; run then does nothing.
     */
    public final Function1<? super Boolean, ?> target;
    public final int id;

    public EndActionRunnable(Function1<? super Boolean, ?> target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void run() {
        // Any other id runs nothing.
        if (id == 1) {
            // TRUE reports the shown state; ViewHideRunnable sends FALSE for the hidden one.
            if (target != null) {
                target.invoke(Boolean.TRUE);
            }
        }
    }
}
