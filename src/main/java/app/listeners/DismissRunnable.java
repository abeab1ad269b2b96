/*
 * Runnable that dismisses its PopupToast and then calls that toast's dismissCallback if one is
 * set. The callback is read when run executes, so one assigned after posting is still used.
 */
package app.listeners;

import callbacks.DismissCallback;
import kotlin.jvm.internal.Intrinsics;

public final class DismissRunnable implements Runnable {
    public final PopupToast owner;

    public DismissRunnable(PopupToast popupToast) {
        owner = popupToast;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PopupToast popupToast = owner;
        Intrinsics.checkNotNullParameter(popupToast, "this$0");
        popupToast.dismiss();
        DismissCallback callback = popupToast.dismissCallback;
        if (callback != null) {
            callback.onDismissed();
        }
    }
}
