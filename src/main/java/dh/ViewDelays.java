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
     * Default-argument form: bit 2 of mask leaves the dispatcher out (the main thread, which is
     * where a view's queue runs anyway).
     */
    public static void runDelayed(View view, long delayMs, CoroutineDispatcher dispatcher, Function0<Unit> block, int mask) {
        view.postDelayed(block::invoke, delayMs);
    }
}
