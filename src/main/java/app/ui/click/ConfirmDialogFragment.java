/*
 * Shows a two-button confirmation dialog whose title, body and button texts come from public
 * fields. The view binding is inflated lazily on the first getBinding call, which N makes to
 * return the root view. X then copies the texts into the views and attaches the click handlers:
 * vCancel gets a CancelClickListener and vConfirm gets a PopupClickListener with kind 1. M applies
 * the CenterDialog style through w0. Texts assigned after X has run are not shown, because X is
 * the only place they are copied into views.
 */
package app.ui.click;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.DialogConfirmBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.listeners.PopupClickListener;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;

public final class ConfirmDialogFragment extends androidx.fragment.app.l_2 {
    /**
     * Holds the DialogConfirmBinding. The layout is inflated once, on first access, so every
     * getBinding call in N and X works on the same views.
     */
    public final Lazy binding$delegate;
    /**
     * Optional. When it is null, the cancel click only calls s0(false, false).
     */
    public Function0<Unit> cancelListener;
    public Function0<Unit> confirmListener;
    /**
     * All four texts start as empty strings. title must not be null, because X calls length() on
     * it.
     */
    public String title;
    public String content;
    public String cancelText;
    public String confirmText;
    public static final int NO_VALUE=0;

    public ConfirmDialogFragment() {
        this.binding$delegate = LazyKt.lazy(new Function0<DialogConfirmBinding>() {
            @Override
            public final DialogConfirmBinding invoke() {
                LayoutInflater inflater = ConfirmDialogFragment.this.s();
                // The layout is inflated with no parent and without attaching, so the returned
                // view is the layout's own root. It is cast to LinearLayout below.
                View root = inflater.inflate(R.layout.dialog_confirm, (ViewGroup) null, false);
                // missingId is set to each ID just before that ID is looked up, so a failed lookup
                // reports exactly the view not found. For example, if tvContent is absent, the
                // lookups stop there and the message names the tvContent resource, in the form
                // "…ID: <package>:id/tvContent".
                int missingId = R.id.tvCancel;
                TextView tvCancel = ViewBindings.findChildViewById(root, R.id.tvCancel);
                if (tvCancel != null) {
                    missingId = R.id.tvConfirm;
                    TextView tvConfirm = ViewBindings.findChildViewById(root, R.id.tvConfirm);
                    if (tvConfirm != null) {
                        missingId = R.id.tvContent;
                        TextView tvContent = ViewBindings.findChildViewById(root, R.id.tvContent);
                        if (tvContent != null) {
                            missingId = R.id.tvTitle;
                            TextView tvTitle = ViewBindings.findChildViewById(root, R.id.tvTitle);
                            if (tvTitle != null) {
                                missingId = R.id.vCancel;
                                LinearLayout vCancel = ViewBindings.findChildViewById(root, R.id.vCancel);
                                if (vCancel != null) {
                                    missingId = R.id.vConfirm;
                                    LinearLayout vConfirm = ViewBindings.findChildViewById(root, R.id.vConfirm);
                                    if (vConfirm != null) {
                                        return new DialogConfirmBinding((LinearLayout) root, tvCancel, tvConfirm, tvContent, tvTitle, vCancel, vConfirm);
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
        this.title = "";
        this.content = "";
        this.cancelText = "";
        this.confirmText = "";
    }

    /**
     * Returns the lazily built binding. The first call inflates the layout and throws
     * NullPointerException if any required child view is missing.
     */
    public final DialogConfirmBinding getBinding() {
        return (DialogConfirmBinding) this.binding$delegate.getValue();
    }

    @Override
    public void J(Bundle savedInstanceState) {
        this.d0 = true;
    }

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        this.w0(1, R.style.CenterDialog);
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The background is set only when F0 and its window both exist. Otherwise this step is
        // skipped silently.
        Dialog dialog = this.F0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
            }
        }

        this.v0(false);
        LinearLayout root = this.getBinding().rootView;
        return root;
    }

    @Override
    public void X(View view, Bundle savedInstanceState) {
        // An empty title hides tvTitle with GONE, so it takes no space. Any non-empty title is
        // shown as given.
        if (this.title.length() > 0) {
            this.getBinding().tvTitle.setText(this.title);
        } else {
            this.getBinding().tvTitle.setVisibility(View.GONE);
        }

        // Content and button texts are set unconditionally, so an empty string leaves that view
        // blank rather than hidden.
        this.getBinding().tvContent.setText(this.content);
        this.getBinding().tvCancel.setText(this.cancelText);
        this.getBinding().tvConfirm.setText(this.confirmText);
        this.getBinding().vCancel.setOnClickListener(new CancelClickListener(this));
        this.getBinding().vConfirm.setOnClickListener(new PopupClickListener(this, 1));
    }
}
