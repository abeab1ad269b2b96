/*
 * Handles the cancel button of ConfirmDialogFragment. On each click it runs the owner's
 * cancelListener if one is set, then calls s0(false, false) on the owner whether or not a listener
 * ran.
 */
package app.ui.click;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CancelClickListener implements View.OnClickListener {
    public final ConfirmDialogFragment owner;

    public CancelClickListener(ConfirmDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ConfirmDialogFragment fragment = this.owner;
        int index = ConfirmDialogFragment.NO_VALUE;
        Function0<Unit> cancelListener = fragment.cancelListener;
        if (cancelListener != null) {
            cancelListener.invoke();
        }

        fragment.s0(false, false);
    }
}
