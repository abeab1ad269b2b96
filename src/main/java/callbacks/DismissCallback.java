package callbacks;

/** Told after a PopupToast has dismissed itself. */
public interface DismissCallback {
    /**
     * Called after an automatic dismissal; PopupToast's default callback only logs an event.
     */
    void onDismissed();
}
