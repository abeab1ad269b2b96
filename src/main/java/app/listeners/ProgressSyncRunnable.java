/*
 * Runnable that re-applies the slider's current seek bar progress through applyProgress. When
 * posted, it syncs the slider to the bar's position at the time it runs, not at the time it was
 * posted.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.customview.BeforeAfterImageSlider;

public final class ProgressSyncRunnable implements Runnable {
    public final BeforeAfterImageSlider slider;

    public ProgressSyncRunnable(BeforeAfterImageSlider slider) {
        this.slider = slider;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BeforeAfterImageSlider slider = this.slider;
        int noValue = BeforeAfterImageSlider.NO_VALUE;
        Intrinsics.checkNotNullParameter(slider, "this$0");
        slider.applyProgress(slider.binding.seekBar.getProgress());
    }
}
