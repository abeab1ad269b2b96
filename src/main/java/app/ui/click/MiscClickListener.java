/*
 * One click handler class serves four unrelated buttons. kind picks the branch, and target is cast
 * to the type that branch expects, so a mismatched pair throws ClassCastException on click. Kind 0
 * is the pro choice in PremiumTierDialogFragment, kind 1 the exit button of ShareDialogFragment,
 * and kind 2 a tutorial button in EditPhotoActivity. Any other kind starts PremiumPlanActivity
 * from HomeActivity. Every analytics branch shares Analytics.instance, which is created at most
 * once, under Analytics.lock, the first time any branch needs it.
 */
package app.ui.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.Analytics;
import databinding.EditorPanelBinding;
import firebase.FirebaseApp;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.util.DeviceUtils;
import androidx.core.os.BundleKt;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class MiscClickListener implements View.OnClickListener {
    /**
     * 0, 1 and 2 are handled explicitly. Every other value, including negatives, falls through to
     * the HomeActivity branch.
     */
    public final int kind;
    /**
     * Must be a PremiumTierDialogFragment, ShareDialogFragment, EditPhotoActivity or HomeActivity,
     * matching the branch that kind selects.
     */
    public final Object target;

    public MiscClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PremiumTierDialogFragment fragment = (PremiumTierDialogFragment) this.target;
                PremiumTierDialogFragment.TierType tierType = PremiumTierDialogFragment.NO_VALUE;
                Bundle params = new Bundle();
                // The bundle carries tier=pro. ShareClickListener kind 0 sends the same event name
                // with tier=standard, so only this value tells the two taps apart.
                params.putAll(BundleKt.bundleOf(new Pair<>("tier", "pro")));
                // Double-checked creation: the second null test inside the lock stops two threads
                // that both saw null from each creating an instance.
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
                // Throws NullPointerException if getInstance returned null, before a.c is reached.
                Intrinsics.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a.c(null, "POPUP_ENHANCE_SELECT_TIER_TAP", params, false, true, null);
                PremiumTierDialogFragment.TierListener listener = fragment.tierListener;
                if (listener != null) {
                    // The tier callback runs first. dismissDialog runs even when no listener is
                    // set.
                    listener.onProSelected();
                }

                fragment.dismissDialog();
                return;
            }
            case 1: {
                ShareDialogFragment fragment = (ShareDialogFragment) this.target;
                int index = ShareDialogFragment.NO_VALUE;
                // Only an event with an empty bundle is sent. The dialog is neither dismissed nor
                // given a callback here.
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
                firebaseAnalytics.a.c(null, "POPUP_SHARE_APP_CLICK_CLOSE", params, false, true, null);
                return;
            }
            case 2: {
                EditPhotoActivity activity = (EditPhotoActivity) this.target;
                int index = EditPhotoActivity.DEFAULT_INDEX;
                EditorPanelBinding panel = activity.panelBinding;
                Boolean tutorialVisible;
                if (panel != null) {
                    View tutorialView = panel.aiTutorialView;
                    if (tutorialView != null) {
                        // VISIBLE gives true; INVISIBLE and GONE give false. A missing
                        // panelBinding or aiTutorialView gives null instead.
                        tutorialVisible = tutorialView.getVisibility() == View.VISIBLE;
                    } else {
                        tutorialVisible = null;
                    }
                } else {
                    tutorialVisible = null;
                }

                Bundle params;
                // A true result takes the AI path: the SHOWN_AI_TUTORIAL flag is stored, the
                // auto-AI event is sent and showAiTutorial runs. Otherwise, the brush event is
                // sent and showBrushTutorial runs.
                if (DeviceUtils.unboxOrFalse(tutorialVisible)) {
                    Context context = IxveLioApplication.instance;
                    if (context != null) {
                        // Mode 0 is MODE_PRIVATE. apply() writes to disk asynchronously, so the
                        // flag is visible in memory at once but may not be persisted yet.
                        context.getSharedPreferences("snap_edit", 0).edit().putBoolean("SHOWN_AI_TUTORIAL", true).apply();
                        params = new Bundle();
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
                        firebaseAnalytics.a.c(null, "TUTORIAL_VIEW_AUTO_AI_CLICK_BUTTON", params, false, true, null);
                        activity.showAiTutorial();
                    } else {
                        // Reached when IxveLioApplication.instance is null. The call throws, so
                        // the flag, the event and the AI tutorial are all skipped.
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                } else {
                    params = new Bundle();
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
                    firebaseAnalytics.a.c(null, "TUTORIAL_VIEW_BRUSH_CLICK_BUTTON", params, false, true, null);
                    activity.showBrushTutorial();
                }

                return;
            }
            default: {
                Activity activity = (HomeActivity) this.target;
                int index = HomeActivity.INITIAL_STATE;
                // Tags the launch with source=home_banner. ShareClickListener kind 3 opens the
                // same screen with home_pro_icon.
                Intent intent = new Intent(activity, PremiumPlanActivity.class);
                intent.putExtra("source", "home_banner");
                activity.startActivity(intent);
                return;
            }
        }

    }
}
