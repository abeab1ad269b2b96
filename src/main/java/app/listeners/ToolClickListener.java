/*
 * Routes one View click to one of four handlers, chosen by the action code, after casting target
 * to the type that code expects. Code 0 collapses a BottomSheetToolsView and reports the RESTYLE
 * tool. Code 1 records an event and runs the EditToolsFragment's onClose if it has one. Code 2
 * records an event and then tells EnhanceImageActivity that its tutorial button was clicked. Any
 * other code records an event and starts a feedback email from SettingActivity. The branches that
 * record events share the static Analytics.instance, which is created on first use.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;
import app.ui.click.EditToolsFragment;
import firebase.FirebaseApp;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import utils.EmailUtils;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;

public final class ToolClickListener implements View.OnClickListener {
    // Selects which kind of target this listener serves.
    public final int action;
    /**
     * Its runtime class must match the type that action selects. The cast in onClick is unchecked,
     * so a wrong pairing throws ClassCastException when the view is clicked.
     */
    public final Object target;

    public ToolClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any value other than 0, 1 or 2, for example 5, runs the SettingActivity feedback branch.
        switch (action) {
            case 0:
                BottomSheetToolsView bottomSheetToolsView = (BottomSheetToolsView) target;
                int toolsViewValue = BottomSheetToolsView.NO_VALUE;
                // A null target passes the cast and is rejected here.
                Intrinsics.checkNotNullParameter(bottomSheetToolsView, "this$0");
                BottomSheetToolsView.Tool tool = BottomSheetToolsView.Tool.RESTYLE;
                // The sheet collapses before the listener hears of RESTYLE. With no listener set,
                // the click only collapses the sheet.
                bottomSheetToolsView.collapse();
                BottomSheetToolsView.OnToolSelectedListener listener = bottomSheetToolsView.listener;
                if (listener != null) {
                    listener.onToolSelected(tool);
                }
                return;
            case 1:
                EditToolsFragment editToolsFragment = (EditToolsFragment) target;
                int editToolsValue = EditToolsFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(editToolsFragment, "this$0");
                Bundle bundle = new Bundle();
                // Lazily creates the shared analytics instance. The repeated check under
                // Analytics.lock stops a second thread that also saw null from replacing the
                // instance the first one assigned.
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
                // Fails loudly if lazy setup left the instance null.
                Intrinsics.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a.c(null, "POPUP_RATE_APP_CLICK_CLOSE", bundle, false, true, null);
                // onClose is read at click time, so a callback assigned after this listener was
                // attached is still used. If it is null, only the event is recorded.
                Function0<Unit> action = editToolsFragment.onClose;
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            case 2:
                EnhanceImageActivity enhanceImageActivity = (EnhanceImageActivity) target;
                int enhanceValue = EnhanceImageActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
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
                // The event is recorded before the activity is told about the click, so it is sent
                // even if onTutorialButtonClicked throws.
                firebaseAnalytics2.a.c(null, "TUTORIAL_VIEW_BEFORE_AFTER_CLICK_BUTTON", bundle2, false, true, null);
                enhanceImageActivity.onTutorialButtonClicked();
                return;
            default:
                SettingActivity settingActivity = (SettingActivity) target;
                int settingValue = SettingActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                Bundle bundle3 = new Bundle();
                if (Analytics.instance == null) {
                    synchronized (Analytics.lock) {
                        if (Analytics.instance == null) {
                            FirebaseApp firebaseApp = FirebaseApp.getInstance();
                            firebaseApp.checkNotDeleted();
                            Analytics.instance = FirebaseAnalytics.getInstance(firebaseApp.applicationContext);
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics3 = Analytics.instance;
                Intrinsics.checkNotNull(firebaseAnalytics3);
                firebaseAnalytics3.a.c(null, "SETTING_CLICK_FEEDBACK", bundle3, false, true, null);
                // The subject comes from a format string resource with one argument filled in.
                String string = settingActivity.getString(R.string.rating_email_subject, "3.0.0");
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.ratin\u2026BuildConfig.VERSION_NAME)");
                // Passes the activity, a fixed recipient and the formatted subject to
                // EmailUtils.sendEmail.
                EmailUtils.sendEmail(settingActivity, "contact@mail.example", string);
                return;
        }
    }
}
