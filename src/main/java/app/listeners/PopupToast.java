/*
 * The popup is built once from PopupToastBuilder's fields. show attaches a new SnackMessageView to
 * the given root, slides it in after its first layout and schedules a DismissRunnable. dismiss is
 * reached from the close button or that runnable, and slides the view out before removing it. The
 * view, helper and runnable fields are shared between show and dismiss, so show must run first.
 * Tracking events are optional and skipped when null.
 */
package app.listeners;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import callbacks.DismissCallback;
import ixvelio.app.remove.R;
import kotlin.Unit;
import tracking.TrackingEvent;

/**
 * Toast-like popup: a SnackMessageView that slides in from the bottom of a root view, hides itself
 * after AUTO_DISMISS_MS or on its close button, and logs its optional tracking events.
 */
public final class PopupToast {
    public static final long AUTO_DISMISS_MS = 3000L;

    /** Distance from the bottom of the root, in dp. */
    public final int marginBottom;
    public final String content;
    public final int iconRes;
    public final TrackingEvent launchEvent;
    public final TrackingEvent autoDismissEvent;
    public final TrackingEvent tapCloseEvent;
    /** Told after an automatic dismissal (DismissRunnable). */
    public DismissCallback dismissCallback;

    private SnackMessageView view;
    private SlidingViewHelper helper;
    private DismissRunnable dismissRunnable;

    PopupToast(PopupToastBuilder builder) {
        this.marginBottom = builder.marginBottom;
        this.content = builder.content;
        this.iconRes = builder.iconRes;
        this.launchEvent = builder.launchEvent;
        this.autoDismissEvent = builder.autoDismissEvent;
        this.tapCloseEvent = builder.tapCloseEvent;
        // The default callback only logs autoDismissEvent; replacing it drops that log unless the
        // new callback logs it too.
        this.dismissCallback = () -> {
            if (autoDismissEvent != null) {
                autoDismissEvent.log();
            }
        };
    }

    public void show(FragmentActivity activity, ViewGroup root) {
        SnackMessageView snack = new SnackMessageView(activity);
        snack.setIcon(iconRes);
        snack.setMessage(content);
        snack.setColor(R.color.popup_toast_background);
        snack.setOnClosePressedListener(() -> {
            if (tapCloseEvent != null) {
                tapCloseEvent.log();
            }
            dismiss();
            return Unit.INSTANCE;
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // Converts dp to pixels for this screen: a marginBottom of 16 at density 2.0 gives 32
        // pixels.
        params.bottomMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, marginBottom, activity.getResources().getDisplayMetrics());
        root.addView(snack, params);
        view = snack;
        // Starts hidden past the bottom edge once laid out, then slides in.
        helper = new SlidingViewHelper(snack, SlidingViewHelper.Edge.BOTTOM, false, 0);
        snack.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                    int oldRight, int oldBottom) {
                // Removed at once so the slide-in runs only on the first layout, when the view's
                // height is known; later relayouts do not replay it.
                v.removeOnLayoutChangeListener(this);
                helper.animateVisibility(true, null);
            }
        });
        if (launchEvent != null) {
            launchEvent.log();
        }
        dismissRunnable = new DismissRunnable(this);
        // Posted on the view, so dismiss cancels the timer through that same view.
        snack.postDelayed(dismissRunnable, AUTO_DISMISS_MS);
    }

    /** Slides the popup out and removes it from its root. */
    public void dismiss() {
        SnackMessageView snack = view;
        if (snack == null) {
            return;
        }
        // Cleared before animating, so a second call returns at the null check, such as the close
        // button followed by the timer.
        view = null;
        // Cancels the pending auto-dismiss when the close button got there first.
        snack.removeCallbacks(dismissRunnable);
        helper.animateVisibility(false, hidden -> {
            // The view is removed only once the slide-out ends; the parent check covers a view
            // already detached.
            ViewGroup parent = (ViewGroup) snack.getParent();
            if (parent != null) {
                parent.removeView(snack);
            }
            return Unit.INSTANCE;
        });
    }

    public static final class PopupToastBuilder {
        public int marginBottom;
        public String content = "";
        public int iconRes;
        public TrackingEvent launchEvent;
        public TrackingEvent autoDismissEvent;
        public TrackingEvent tapCloseEvent;

        /**
         * Each build makes a new popup from the builder's current field values.
         */
        public PopupToast build() {
            return new PopupToast(this);
        }
    }
}
