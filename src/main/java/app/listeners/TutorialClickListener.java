/*
 * The id picks one of three actions: setting the edit tools view to Mode.AUTO_AI (0), choosing
 * option 4 of the edit tools fragment (1), or hiding the tutorial in the enhance-image activity
 * (any other id). The target is cast to the type its branch needs, so the id and the target's type
 * must agree.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.click.EditToolsFragment;

import ixvelio.app.remove.customview.EditToolsView;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class TutorialClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public TutorialClickListener(Object obj, int i) {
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
                // INVISIBLE keeps the manual panel's layout space while the auto panel is shown.
                editToolsView.getBinding().manualView.setVisibility(View.INVISIBLE);
                editToolsView.getBinding().autoView.setVisibility(View.VISIBLE);
                editToolsView.mode = EditToolsView.Mode.AUTO_AI;
                // updateMode runs after mode is assigned, so it acts on AUTO_AI.
                editToolsView.updateMode();
                return;
            case 1:
                EditToolsFragment fragment = (EditToolsFragment) obj;
                e4.d_2.k(fragment, "this$0");
                fragment.selectOption(4);
                return;
            default:
                EnhanceImageActivity activity = (EnhanceImageActivity) obj;
                e4.d_2.k(activity, "this$0");
                // This event carries an empty bundle.
                Bundle bundle = new Bundle();
                // Lazily creates the shared analytics instance
                if (ka.a_2.a == null) {
                    synchronized (ka.a_2.b) {
                        // The check is repeated under the lock so that only one instance is built
                        // when first clicks race.
                        if (ka.a_2.a == null) {
                            firebase.FirebaseApp app = firebase.FirebaseApp.b();
                            app.a();
                            ka.a_2.a = FirebaseAnalytics.getInstance(app.a);
                        }
                    }
                }
                FirebaseAnalytics analytics = ka.a_2.a;
                e4.d_2.i(analytics);
                analytics.a.c(null, "TUTORIAL_VIEW_SELECT_MODEL_CLICK_DISMISS", bundle, false, true, null);
                // The dismiss event is passed to analytics before the tutorial is hidden.
                activity.hideTutorial();
                return;
        }
    }
}
