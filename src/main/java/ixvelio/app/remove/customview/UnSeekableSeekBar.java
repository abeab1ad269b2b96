package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Seek bar that only reacts to a gesture that starts on its thumb; taps on the track do not move
 * the progress.
 */
public final class UnSeekableSeekBar extends AppCompatSeekBar {
  /**
   * Set on a down that lands on the thumb and cleared on up or cancel, so a drag keeps working
   * after the finger leaves the thumb.
   */
  public boolean thumbTouched;

  public UnSeekableSeekBar(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  public final boolean isOnThumb(MotionEvent motionEvent) {
    // The thumb's bounds are relative to where the bar draws it, (paddingLeft - thumbOffset, paddingTop).
    return getThumb().getBounds().contains((int) motionEvent.getX() - getPaddingLeft() + getThumbOffset(), (int) motionEvent.getY() - getPaddingTop());
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev == null) {
      return false;
    } else if (this.thumbTouched) {
      return super.dispatchTouchEvent(ev);
    } else if (!isOnThumb(ev)) {
      // Touches off the thumb are not dispatched while no drag is active, so they can reach views
      // behind the bar.
      return false;
    } else {
      return super.dispatchTouchEvent(ev);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    int action = event.getAction();
    if (action == 0) {
      if (!isOnThumb(event)) {
        // The event is consumed without calling super, so the progress does not jump to the tap
        // position.
        return true;
      }
      this.thumbTouched = true;
    } else if (action == 1) {
      if (!this.thumbTouched) {
        // A release that ends no drag skips super, so no jump happens there either; a drag always
        // gets its release, so the bar stops tracking.
        return true;
      }
      this.thumbTouched = false;
    } else {
      if (action == 2) {
        if (!this.thumbTouched) {
          return true;
        }
        return super.onTouchEvent(event);
      } else if (action == 3) {
        this.thumbTouched = false;
      }
    }
    return super.onTouchEvent(event);
  }
}
