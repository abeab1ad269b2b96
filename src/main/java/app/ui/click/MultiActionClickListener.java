/*
 * Dispatches three button actions by kind. Kind 0 runs SaveFinishDialogFragment's onHomeAction,
 * kind 1 handles the revert action in EditPhotoActivity, and any other kind handles the enhance
 * button in HomeActivity. target must be of the type the chosen branch casts to, or the click
 * throws ClassCastException. The revert branch always sends EDITOR_CLICK_REVERT. Only when the
 * subscription state reports subscribed does it also send POPUP_REVERT_LAUNCH and open a dialog
 * built by DialogUtils with RevertConfirmAction and RevertCancelAction.
 */
package app.ui.click;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import actions.RevertCancelAction;
import actions.RevertConfirmAction;
import analytics.Analytics;
import dialogs.DialogUtils;
import firebase.FirebaseApp;
import home.StoragePermissionListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * 0 and 1 are handled explicitly. Every other value goes to the HomeActivity branch.
     */
    public final int kind;
    public final Object target;

    public MultiActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which screen's button this listener serves
        switch (this.kind) {
            case 0: {
                SaveFinishDialogFragment fragment = (SaveFinishDialogFragment) this.target;
                int index = SaveFinishDialogFragment.DEFAULT_INDEX;
                // A null onHomeAction makes the click a no-op, and the fragment is not dismissed
                // here.
                Function0<Unit> onHomeAction = fragment.onHomeAction;
                if (onHomeAction != null) {
                    onHomeAction.invoke();
                }

                return;
            }
            case 1: {
                EditPhotoActivity activity = (EditPhotoActivity) this.target;
                int index = EditPhotoActivity.DEFAULT_INDEX;
                String sessionId = activity.getSessionId();
                Bundle params = new Bundle();
                // A null session ID is sent as an empty string, so the session_id key is always
                // present in the bundle.
                params.putString("session_id", sessionId == null ? "" : sessionId);
                // Lazily create the shared FirebaseAnalytics instance
                if (Analytics.instance == null) {
                    synchronized (Analytics.lock) {
                        if (Analytics.instance == null) {
                            FirebaseApp app = FirebaseApp.b();
                            app.a();
                            Analytics.instance = FirebaseAnalytics.getInstance(app.a);
                        }
                    }
                }

                FirebaseAnalytics firebaseAnalytics = Analytics.instance;
                // Throws NullPointerException if getInstance returned null, so the event call
                // below never runs on a null instance.
                Intrinsics.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a.c(null, "EDITOR_CLICK_REVERT", params, false, true, null);
                // When isSubscribed() is false, the branch ends after the click event, with no
                // popup event and no dialog.
                if (activity.getSubscriptionState().isSubscribed()) {
                    String currentSessionId = activity.getSessionId();
                    Bundle popupParams = new Bundle();
                    // Same empty-string fallback as above, applied to a fresh getSessionId()
                    // result.
                    popupParams.putString("session_id", currentSessionId != null ? currentSessionId : "");
                    if (Analytics.instance == null) {
                        synchronized (Analytics.lock) {
                            if (Analytics.instance == null) {
                                FirebaseApp app = FirebaseApp.b();
                                app.a();
                                Analytics.instance = FirebaseAnalytics.getInstance(app.a);
                            }
                        }
                    }

                    FirebaseAnalytics popupAnalytics = Analytics.instance;
                    Intrinsics.checkNotNull(popupAnalytics);
                    popupAnalytics.a.c(null, "POPUP_REVERT_LAUNCH", popupParams, false, true, null);
                    String title = activity.getString(R.string.popup_revert_title);
                    String body = activity.getString(R.string.popup_revert_body);
                    String button = activity.getString(R.string.popup_revert_button);
                    // Title, body and button text come from string resources. Both dialog actions
                    // are constructed with the activity.
                    DialogUtils.showDialog$default(activity, title, body, null, button, new RevertConfirmAction(activity), new RevertCancelAction(activity), 4, null);
                }

                return;
            }
            default: {
                HomeActivity activity = (HomeActivity) this.target;
                int index = HomeActivity.INITIAL_STATE;
                Bundle params = new Bundle();
                if (Analytics.instance == null) {
                    synchronized (Analytics.lock) {
                        if (Analytics.instance == null) {
                            FirebaseApp app = FirebaseApp.b();
                            app.a();
                            Analytics.instance = FirebaseAnalytics.getInstance(app.a);
                        }
                    }
                }

                FirebaseAnalytics firebaseAnalytics = Analytics.instance;
                Intrinsics.checkNotNull(firebaseAnalytics);
                // The enhance event is sent before the permission request, so it is recorded
                // whatever the request's outcome.
                firebaseAnalytics.a.c(null, "HOMEPAGE_CLICK_BUTTON_ENHANCE", params, false, true, null);
                activity.requestStoragePermissionFor(StoragePermissionListener.ACTION_ENHANCE);
                return;
            }
        }
    }
}
