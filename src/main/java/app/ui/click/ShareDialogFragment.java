/*
 * Shows a dialog for sharing the app. M applies the CenterDialog style through w0 and sends
 * POPUP_SHARE_APP_LAUNCH. N sets the window background when F0 and its window exist, then returns
 * the root of the lazily inflated binding. X wires the buttons: btnClose gets PopupClickListener
 * kind 2, and btnShare gets ShareClickListener kind 1. That listener builds the share intent,
 * sends its event, runs closeListener and stores submitted_sharing. btnExit is hidden and given
 * MiscClickListener kind 1. closeListener is the only state a caller supplies.
 */
package app.ui.click;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import databinding.DialogShareBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.listeners.PopupClickListener;
import androidx.viewbinding.ViewBindings;
import com.google.firebase.ktx.Firebase;

import ixvelio.app.remove.R;

public final class ShareDialogFragment extends androidx.fragment.app.l_2 {
    /**
     * Holds the DialogShareBinding, inflated once on first access and then reused by N and X.
     */
    public final Lazy binding$delegate;
    /**
     * Optional. ShareClickListener kind 1 invokes it after the share event, and a null value is
     * skipped.
     */
    public Function0<Unit> closeListener;
    public static final int NO_VALUE=0;

    public ShareDialogFragment() {
        this.binding$delegate = LazyKt.lazy(new Function0<DialogShareBinding>() {
            @Override
            public final DialogShareBinding invoke() {
                LayoutInflater inflater = ShareDialogFragment.this.s();
                // Inflated without a parent. The root is cast to ConstraintLayout below, so a
                // different root type throws ClassCastException.
                View root = inflater.inflate(R.layout.dialog_share, (ViewGroup) null, false);
                // missingId is set to each of the eight IDs just before its lookup, and the
                // lookups stop at the first failure. For example, if btnClose and btnExit are
                // found but btnShare is not, the exception names btnShare and later views are
                // never looked up.
                int missingId = R.id.btnClose;
                ImageButton btnClose = ViewBindings.findChildViewById(root, R.id.btnClose);
                if (btnClose != null) {
                    missingId = R.id.btnExit;
                    LinearLayout btnExit = ViewBindings.findChildViewById(root, R.id.btnExit);
                    if (btnExit != null) {
                        missingId = R.id.btnShare;
                        LinearLayout btnShare = ViewBindings.findChildViewById(root, R.id.btnShare);
                        if (btnShare != null) {
                            missingId = R.id.ivShareImage;
                            ImageView ivShareImage = ViewBindings.findChildViewById(root, R.id.ivShareImage);
                            if (ivShareImage != null) {
                                missingId = R.id.tvCancel;
                                TextView tvCancel = ViewBindings.findChildViewById(root, R.id.tvCancel);
                                if (tvCancel != null) {
                                    missingId = R.id.tvConfirm;
                                    TextView tvConfirm = ViewBindings.findChildViewById(root, R.id.tvConfirm);
                                    if (tvConfirm != null) {
                                        missingId = R.id.tvShareBody;
                                        TextView tvShareBody = ViewBindings.findChildViewById(root, R.id.tvShareBody);
                                        if (tvShareBody != null) {
                                            missingId = R.id.tvShareTitle;
                                            TextView tvShareTitle = ViewBindings.findChildViewById(root, R.id.tvShareTitle);
                                            if (tvShareTitle != null) {
                                                return new DialogShareBinding((ConstraintLayout) root, btnClose, btnExit, btnShare, ivShareImage, tvCancel, tvConfirm, tvShareBody, tvShareTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                String resourceName = root.getResources().getResourceName(missingId);
                NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
                throw exception;
            }
        });
    }

    /**
     * The first call inflates the layout and may throw NullPointerException for a missing view.
     * Later calls return the same binding.
     */
    public final DialogShareBinding getBinding() {
        return (DialogShareBinding) this.binding$delegate.getValue();
    }

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        this.w0(1, R.style.CenterDialog);
        // Uses the Firebase KTX analytics accessor rather than the Analytics.instance holder the
        // click listeners initialize. The launch event carries an empty bundle.
        Bundle params = new Bundle();
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).a.c(null, "POPUP_SHARE_APP_LAUNCH", params, false, true, null);
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.F0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
            }
        }

        // Unlike ConfirmDialogFragment.N, no v0 call is made before returning the root.
        ConstraintLayout root = this.getBinding().rootView;
        return root;
    }

    @Override
    public void X(View view, Bundle savedInstanceState) {
        this.getBinding().btnClose.setOnClickListener(new PopupClickListener(this, 2));
        this.getBinding().btnShare.setOnClickListener(new ShareClickListener(this, 1));
        View exitButton = this.getBinding().btnExit;
        // GONE removes the button from layout and stops it receiving clicks. The MiscClickListener
        // attached next only acts once the view is made visible again.
        exitButton.setVisibility(View.GONE);
        this.getBinding().btnExit.setOnClickListener(new MiscClickListener(this, 1));
    }
}
