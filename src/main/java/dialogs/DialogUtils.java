package dialogs;

import androidx.fragment.app.FragmentActivity;

import app.ui.click.ConfirmDialogFragment;
import ixvelio.app.remove.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Shows the app's confirm dialog. */
public final class DialogUtils {
    private DialogUtils() {}

    /** Fills a ConfirmDialogFragment with the texts and actions and shows it over the activity. */
    public static ConfirmDialogFragment showDialog(FragmentActivity activity, String title, String content,
            String cancelText, String confirmText, Function0<Unit> onConfirm, Function0<Unit> onCancel) {
        // Fields are set straight on the fragment before it is shown.
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.title = title;
        dialog.content = content;
        dialog.cancelText = cancelText;
        dialog.confirmText = confirmText;
        dialog.confirmListener = onConfirm;
        dialog.cancelListener = onCancel;
        // show commits the transaction asynchronously, so the returned dialog may not be attached
        // yet.
        dialog.show(activity.getSupportFragmentManager(), "ConfirmDialogFragment");
        return dialog;
    }

    /**
     * The default-argument form callers use: mask bit 4 (the cancel text) takes the default
     * R.string.cancel; marker is unused.
     */
    public static ConfirmDialogFragment showDialog$default(FragmentActivity activity, String title, String content,
            String cancelText, String confirmText, Function0<Unit> onConfirm, Function0<Unit> onCancel, int mask,
            Object marker) {
        // Only bit 4 is read; every other argument passes through as given, null included.
        if ((mask & 4) != 0) {
            cancelText = activity.getString(R.string.cancel);
        }
        return showDialog(activity, title, content, cancelText, confirmText, onConfirm, onCancel);
    }
}
