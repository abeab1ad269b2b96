/*
 * Waits for the first layout of a view handed to SlidingViewHelper before it was measured, then
 * moves the view past its edge and sets it GONE.
 */
package app.listeners;

import android.view.View;

public final class InitialPositionListener implements View.OnLayoutChangeListener {
    public final SlidingViewHelper owner;

    public InitialPositionListener(SlidingViewHelper slidingViewHelper) {
        this.owner = slidingViewHelper;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        e4.d_2.k(view, "view");
        // The listener removes itself first so it runs only once; later layout passes would
        // otherwise push the view off again and hide it.
        view.removeOnLayoutChangeListener(this);
        View targetView = this.owner.view;
        SlidingViewHelper.Edge edge = this.owner.edge;
        SlidingViewHelper.applyTranslation(this.owner, targetView, edge.axis, edge.offsetFor(view));
        this.owner.view.setVisibility(View.GONE);
    }
}
