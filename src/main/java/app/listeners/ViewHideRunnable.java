/*
 * Runs as the end action of SlidingViewHelper's hide animation: it sets the view GONE only after
 * the slide finishes, then reports FALSE to the optional callback.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewHideRunnable implements Runnable {
    public final SlidingViewHelper owner;
    public final Function1 callback;

    public ViewHideRunnable(SlidingViewHelper slidingViewHelper, Function1 callback) {
        this.owner = slidingViewHelper;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SlidingViewHelper helper = this.owner;
        Function1 listener = this.callback;
        e4.d_2.k(helper, "this$0");
        helper.view.setVisibility(View.GONE);
        // A null callback is allowed, and the view is still hidden.
        if (listener != null) {
            listener.invoke(Boolean.FALSE);
        }
    }
}
