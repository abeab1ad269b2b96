/*
 * Routes one View click to one of five handlers, chosen by the action code, after casting target
 * to the type that code expects. Code 0 invokes a plain Function0; SnackMessageView uses this for
 * its close button. Code 1 calls s0 on a ConfirmDialogFragment and then runs its confirmListener.
 * Code 2 records an event and calls s0 on a ShareDialogFragment. Code 3 opens PremiumPlanActivity
 * from HomeActivity. Any other code records an event and starts a purchase restore in the premium
 * view model. The analytics instance is the shared static Analytics.instance, created on first
 * use.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import analytics.Analytics;
import premium.PremiumPlanState;
import billing.PurchaseRestoreJob;
import kotlin.jvm.internal.Intrinsics;
import i5.CoroutineLaunchers;
import app.ui.click.ConfirmDialogFragment;
import app.ui.click.ShareDialogFragment;
import firebase.FirebaseApp;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class PopupClickListener implements View.OnClickListener {
    // Selects which kind of target this listener serves.
    public final int action;
    /**
     * Must match the type that action selects, because the cast in onClick is unchecked and a
     * mismatch throws ClassCastException at click time.
     */
    public final Object target;

    public PopupClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only values 0 through 3 have their own branches, so any other value, for example 9, is
        // treated as the PremiumPlanActivity restore case.
        switch (action) {
            case 0:
                // This local action hides the int field of the same name, but the switch has
                // already read the field.
                Function0 action = (Function0) target;
                Intrinsics.checkNotNullParameter(action, "$onClose");
                action.invoke();
                return;
            case 1:
                ConfirmDialogFragment confirmDialogFragment = (ConfirmDialogFragment) target;
                int confirmValue = ConfirmDialogFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(confirmDialogFragment, "this$0");
                // Closes the dialog before running confirmListener, so the callback sees it already
                // closed.
                confirmDialogFragment.s0(false, false);
                Function0<Unit> action2 = confirmDialogFragment.confirmListener;
                // A null confirmListener is allowed and just skips the callback.
                if (action2 != null) {
                    action2.invoke();
                    return;
                }
                return;
            case 2:
                ShareDialogFragment shareDialogFragment = (ShareDialogFragment) target;
                int shareValue = ShareDialogFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(shareDialogFragment, "this$0");
                Bundle bundle = new Bundle();
                // The lazy setup is repeated in each branch. The check under Analytics.lock
                // ensures only the first thread that holds the lock assigns the instance.
                if (Analytics.instance == null) {
                    synchronized (Analytics.lock) {
                        if (Analytics.instance == null) {
                            FirebaseApp firebaseApp = FirebaseApp.getInstance();
                            firebaseApp.checkNotDeleted();
                            Analytics.instance = FirebaseAnalytics.getInstance(firebaseApp.applicationContext);
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics = Analytics.instance;
                Intrinsics.checkNotNull(firebaseAnalytics);
                // The event name is sent with an empty Bundle, so it carries no parameters.
                firebaseAnalytics.a.c(null, "POPUP_SHARE_APP_CLICK_CLOSE", bundle, false, true, null);
                // Runs only after the event call returns.
                shareDialogFragment.s0(false, false);
                return;
            case 3:
                HomeActivity homeActivity = (HomeActivity) target;
                int initialState = HomeActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // The intent is built with the HomeActivity as its context, so the premium screen
                // starts on top of it.
                Intent intent = new Intent(homeActivity, PremiumPlanActivity.class);
                // Tags the launch with a "source" extra set to "home_pro_icon".
                intent.putExtra("source", "home_pro_icon");
                homeActivity.startActivity(intent);
                return;
            default:
                PremiumPlanActivity premiumPlanActivity = (PremiumPlanActivity) target;
                int defaultIndex = PremiumPlanActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(premiumPlanActivity, "this$0");
                Bundle bundle2 = new Bundle();
                if (Analytics.instance == null) {
                    synchronized (Analytics.lock) {
                        if (Analytics.instance == null) {
                            FirebaseApp firebaseApp = FirebaseApp.getInstance();
                            firebaseApp.checkNotDeleted();
                            Analytics.instance = FirebaseAnalytics.getInstance(firebaseApp.applicationContext);
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics2 = Analytics.instance;
                Intrinsics.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.a.c(null, "PREMIUM_PLAN_CLICK_RESTORE_PURCHASE", bundle2, false, true, null);
                PremiumPlanState viewModel = premiumPlanActivity.getViewModel();
                // Throws NullPointerException here if the activity has no view model, before
                // anything is launched.
                Objects.requireNonNull(viewModel);
                // The restore is handed to a coroutine in the view model's scope, so onClick
                // returns at once without waiting for it.
                CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new PurchaseRestoreJob(viewModel, null), 3, null);
                return;
        }
    }
}
