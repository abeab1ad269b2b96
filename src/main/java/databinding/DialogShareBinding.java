/*
 * Groups the share dialog's close, exit and share controls, their labels, and the preview image
 * and text under one ConstraintLayout root. There is no inflate or bind, so the caller looks up
 * every view and passes it to the constructor.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.dialog_share. */
public final class DialogShareBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageButton btnClose;
    public final LinearLayout btnExit;
    public final LinearLayout btnShare;
    public final ImageView ivShareImage;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvShareBody;
    public final TextView tvShareTitle;

    /**
     * Stores each argument as given, with no null check, so a view passed as null stays null in
     * its field.
     */
    public DialogShareBinding(ConstraintLayout rootView, ImageButton btnClose, LinearLayout btnExit,
            LinearLayout btnShare, ImageView ivShareImage, TextView tvCancel, TextView tvConfirm,
            TextView tvShareBody, TextView tvShareTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnExit = btnExit;
        this.btnShare = btnShare;
        this.ivShareImage = ivShareImage;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvShareBody = tvShareBody;
        this.tvShareTitle = tvShareTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
