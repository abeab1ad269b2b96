package dh;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Runs a block on the main thread after a delay, through the view's own message queue.
 */
public final class ViewDelays {
    private ViewDelays() {
    }

    /**
     * Default-argument form. dispatcher and mask are both ignored, whatever is passed: the block
     * always goes through view.postDelayed, so it runs on the main thread, where the view's queue
     * runs.
     */
    public static void runDelayed(View view, long delayMs, CoroutineDispatcher dispatcher, Function0<Unit> block, int mask) {
        // Each call wraps block in a new Runnable, so view.removeCallbacks(block) cannot cancel
        // it.
        view.postDelayed(block::invoke, delayMs);
    }
}
