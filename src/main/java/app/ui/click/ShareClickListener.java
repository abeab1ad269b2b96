/*
 * Handles five button kinds, chosen by kind, with target cast to the type each branch expects.
 * Kind 0 is the standard tier in PremiumTierDialogFragment. Kind 1 is share in
 * ShareDialogFragment. Kind 2 dismisses the AI tutorial in EditPhotoActivity, and kind 3 is the
 * pro icon in HomeActivity. Any other kind is a PremiumPlanActivity button that opens a
 * subscription management address. The event-sending branches share the Analytics.instance holder,
 * created once under Analytics.lock. The share branch also records submitted_sharing in the
 * snap_edit preferences.
 */
package app.ui.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

import analytics.Analytics;
import firebase.FirebaseApp;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;

public final class ShareClickListener implements View.OnClickListener {
    /**
     * 0 to 3 are handled explicitly. Every other value reaches the PremiumPlanActivity branch.
     */
    public final int kind;
    public final Object target;

    public ShareClickListener(Object target, int kind) {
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
                // tier=standard is what separates this tap from the pro tap in MiscClickListener
                // kind 0, which uses the same event name.
                params.putAll(BundleKt.bundleOf(new Pair<>("tier", "standard")));
                // Double-checked creation: the inner null test stops two threads that both saw
                // null from each creating an instance.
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
                firebaseAnalytics.a.c(null, "POPUP_ENHANCE_SELECT_TIER_TAP", params, false, true, null);
                PremiumTierDialogFragment.TierListener listener = fragment.tierListener;
                if (listener != null) {
                    // The tier callback runs before dismissDialog. The dialog is dismissed even
                    // when no listener is set.
                    listener.onStandardSelected();
                }

                fragment.dismissDialog();
                return;
            }
            case 1: {
                ShareDialogFragment fragment = (ShareDialogFragment) this.target;
                int index = ShareDialogFragment.NO_VALUE;
                // Builds a plain-text ACTION_SEND intent whose text is the popup_sharing_message
                // string read through D. It is wrapped in a system chooser with no title and
                // handed to p0 before the share event is sent.
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.TEXT", fragment.D(R.string.popup_sharing_message));
                shareIntent.setType("text/plain");
                Intent chooser = Intent.createChooser(shareIntent, null);
                fragment.p0(chooser);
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
                firebaseAnalytics.a.c(null, "POPUP_SHARE_APP_CLICK_SHARE", params, false, true, null);
                // After the event, closeListener runs if set. Then the submitted_sharing flag is
                // saved with MODE_PRIVATE and r0 is called.
                Function0<Unit> closeListener = fragment.closeListener;
                if (closeListener != null) {
                    closeListener.invoke();
                }

                Context context = IxveLioApplication.instance;
                if (context != null) {
                    context.getSharedPreferences("snap_edit", 0).edit().putBoolean("submitted_sharing", true).apply();
                    fragment.r0();
                    return;
                }

                // Reached when IxveLioApplication.instance is null. The call throws, so the flag
                // is not saved and r0 is not called, although closeListener has already run.
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            case 2: {
                EditPhotoActivity activity = (EditPhotoActivity) this.target;
                int index = EditPhotoActivity.DEFAULT_INDEX;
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
                // Sends the dismiss event with an empty bundle before dismissAiTutorial. Unlike
                // MiscClickListener kind 2, no preference is written here.
                firebaseAnalytics.a.c(null, "TUTORIAL_VIEW_AUTO_AI_CLICK_DISMISS", params, false, true, null);
                activity.dismissAiTutorial();
                return;
            }
            case 3: {
                Activity activity = (HomeActivity) this.target;
                int index = HomeActivity.INITIAL_STATE;
                Intent intent = new Intent(activity, PremiumPlanActivity.class);
                // Tags the launch with source=home_pro_icon. MiscClickListener's HomeActivity
                // branch uses home_banner for the same screen.
                intent.putExtra("source", "home_pro_icon");
                activity.startActivity(intent);
                return;
            }
            default: {
                Activity activity = (PremiumPlanActivity) this.target;
                int index = PremiumPlanActivity.DEFAULT_INDEX;
                Context context = IxveLioApplication.instance;
                // Checked first, so a missing application instance throws before any preference
                // read or intent.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }

                // The URL is whatever was last saved under this key; when none was saved, Play's
                // subscriptions page is opened.
                String managementUrl = context.getSharedPreferences("snap_edit", 0).getString("SUBSCRIPTION_MANAGEMENT_URL", null);
                Uri uri;
                if (managementUrl != null) {
                    // Uri.parse does not validate, so any saved string yields a Uri. startActivity
                    // throws ActivityNotFoundException if no app handles the VIEW intent.
                    uri = Uri.parse(managementUrl);
                } else {
                    uri = Uri.parse("https://play.google.com/store/account/subscriptions");
                }

                Intent intent = new Intent("android.intent.action.VIEW", uri);
                activity.startActivity(intent);
                return;
            }
        }

    }
}
