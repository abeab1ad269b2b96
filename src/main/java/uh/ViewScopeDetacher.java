package uh;

import android.view.View;

import ixvelio.app.remove.R;

/**
 * Ends a view's coroutine scope when the view leaves its window: the listener removes itself,
 * clears the view_scope tag and closes the scope.
 */
public final class ViewScopeDetacher implements View.OnAttachStateChangeListener {
    public final View view;
    public final ViewCoroutineScope scope;

    public ViewScopeDetacher(View view, ViewCoroutineScope scope) {
        this.view = view;
        this.scope = scope;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Removing itself first keeps a later attach and detach of the same view from closing this
        // scope or clearing the tag again.
        view.removeOnAttachStateChangeListener(this);
        // The tag is cleared before closing, so the view no longer holds a cancelled scope.
        view.setTag(R.id.view_scope, null);
        scope.close();
    }
}
