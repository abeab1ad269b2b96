/*
 * One click listener class serves three targets, picked by the id given at construction: the edit
 * tools view's action callback (0), option 5 of the edit tools fragment (1), and the editor
 * activity's back button (any other id). The target is stored as Object and cast in each branch,
 * so the id and the target's type must be passed together or the cast throws ClassCastException.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.click.EditToolsFragment;

import ixvelio.app.remove.customview.EditToolsView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class EditorBackClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public EditorBackClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.target;
        switch (i) {
            case 0:
                EditToolsView editToolsView = (EditToolsView) obj;
                e4.d_2.k(editToolsView, "this$0");
                // The field is read directly, and a null callback makes the click do nothing.
                Function0<Unit> action = editToolsView.onActionClick;
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            case 1:
                EditToolsFragment fragment = (EditToolsFragment) obj;
                e4.d_2.k(fragment, "this$0");
                fragment.selectOption(5);
                return;
            default:
                EditPhotoActivity activity = (EditPhotoActivity) obj;
                e4.d_2.k(activity, "this$0");
                String sessionId = activity.getSessionId();
                new Bundle();
                Bundle bundle = new Bundle();
                // A missing session id is sent as an empty string, so the bundle always carries
                // the key.
                bundle.putString("session_id", sessionId != null ? sessionId : "");
                // Lazily creates the shared analytics instance
                if (ka.a_2.a == null) {
                    synchronized (ka.a_2.b) {
                        // The check is repeated inside the lock so that two threads passing the
                        // outer check at once build the instance only once.
                        if (ka.a_2.a == null) {
                            firebase.FirebaseApp app = firebase.FirebaseApp.b();
                            app.a();
                            ka.a_2.a = FirebaseAnalytics.getInstance(app.a);
                        }
                    }
                }
                FirebaseAnalytics analytics = ka.a_2.a;
                e4.d_2.i(analytics);
                analytics.a.c(null, "EDITOR_CLICK_BACK", bundle, false, true, null);
                // The event is passed to analytics before back handling runs, so it goes out even
                // if back handling closes the screen.
                activity.onBackPressed();
                return;
        }
    }
}
