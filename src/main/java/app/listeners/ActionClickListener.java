/*
 * Routes one View click to one of four handlers, chosen by the action code given at construction,
 * each casting target to the type that code expects. Code 0 collapses a BottomSheetToolsView and
 * reports the ENHANCE tool. Code 1 records an event and then calls s0 on an EditToolsFragment.
 * Code 2 hides the EnhanceImageActivity tutorial and records an event. Any other code records an
 * event and opens the FAQ link from SettingActivity. Codes 1 and up share the static
 * Analytics.instance, creating it on first use.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;
import app.ui.click.EditToolsFragment;
import firebase.FirebaseApp;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which kind of target this listener serves.
    public final int action;
    /**
     * Receives the click's work. Its runtime class must match the type that action selects,
     * because onClick casts it without a check, so a mismatch throws ClassCastException only when
     * the view is clicked.
     */
    public final Object target;

    public ActionClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0, 1 and 2 have their own branches, so any other value, for example 7, is handled
        // as the SettingActivity case.
        switch (action) {
            case 0:
                BottomSheetToolsView bottomSheetToolsView = (BottomSheetToolsView) this.target;
                int toolsViewValue = BottomSheetToolsView.NO_VALUE;
                // Casting null never fails, so a null target gets past the cast and is rejected
                // here with an exception.
                Intrinsics.checkNotNullParameter(bottomSheetToolsView, "this$0");
                BottomSheetToolsView.Tool tool = BottomSheetToolsView.Tool.ENHANCE;
                // The sheet is collapsed before the listener is told, so the listener runs with
                // the sheet already collapsing.
                bottomSheetToolsView.collapse();
                BottomSheetToolsView.OnToolSelectedListener listener = bottomSheetToolsView.listener;
                // With no listener set, the click still collapses the sheet and then reports
                // nothing.
                if (listener != null) {
                    listener.onToolSelected(tool);
                }
                return;
            case 1:
                EditToolsFragment editToolsFragment = (EditToolsFragment) this.target;
                int editToolsValue = EditToolsFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(editToolsFragment, "this$0");
                Bundle bundle = new Bundle();
                // The analytics instance is created lazily. The second null check, made while
                // holding Analytics.lock, means that when two threads both see null, only the
                // first to take the lock creates and assigns it.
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
                // Throws if the instance is still null after the lazy setup, rather than failing
                // on the next call.
                Intrinsics.checkNotNull(firebaseAnalytics);
                // The event name goes out with an empty Bundle, so no parameters go with it.
                firebaseAnalytics.a.c(null, "POPUP_RATE_APP_CLICK_CLOSE", bundle, false, true, null);
                // Runs only after the event call returns.
                editToolsFragment.s0(false, false);
                return;
            case 2:
                EnhanceImageActivity enhanceImageActivity = (EnhanceImageActivity) this.target;
                int enhanceValue = EnhanceImageActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
                // Unlike the other branches, this one acts on the screen before it records the
                // event.
                enhanceImageActivity.hideTutorial();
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
                firebaseAnalytics2.a.c(null, "TUTORIAL_VIEW_BEFORE_AFTER_CLICK_DISMISS", bundle2, false, true, null);
                return;
            default:
                SettingActivity settingActivity = (SettingActivity) this.target;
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
                firebaseAnalytics3.a.c(null, "SETTING_CLICK_FAQ", bundle3, false, true, null);
                // The link comes from a string resource and is opened with a generic VIEW intent,
                // so another app that handles the URI shows it.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(settingActivity.getString(R.string.faq_url)));
                // If startActivity throws, for example because no app can open the URI, the
                // exception is swallowed and the click does nothing further.
                try {
                    settingActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
