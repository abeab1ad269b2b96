/*
 * Groups the confirm dialog's title, content, and cancel and confirm views in one object. There is
 * no inflate or bind, so whoever creates it must find and pass every view.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.dialog_confirm. */
public final class DialogConfirmBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvContent;
    public final TextView tvTitle;
    public final LinearLayout vCancel;
    public final LinearLayout vConfirm;

    public DialogConfirmBinding(LinearLayout rootView, TextView tvCancel, TextView tvConfirm, TextView tvContent,
            TextView tvTitle, LinearLayout vCancel, LinearLayout vConfirm) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vCancel = vCancel;
        this.vConfirm = vConfirm;
    }

    /**
     * Returns the same LinearLayout that the public rootView field holds.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
