package app.listeners;

/**
 * End action of the hide animation: the view becomes GONE only after it has slid out.
 */
public final class ViewHideRunnable implements Runnable {
    public final SlidingViewHelper owner;
    public final de.l_2 callback;

    public ViewHideRunnable(SlidingViewHelper slidingViewHelper, de.l_2 callback) {
        this.owner = slidingViewHelper;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SlidingViewHelper helper = this.owner;
        de.l_2 listener = this.callback;
        e4.d_2.k(helper, "this$0");
        helper.view.setVisibility(8);
        if (listener != null) {
            // FALSE reports the hidden state; the callback is optional.
            listener.n(Boolean.FALSE);
        }
    }
}
