package uh;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

/**
 * Coroutine scope kept in a view's tag; closing it cancels every coroutine it started.
 */
public final class ViewCoroutineScope implements CoroutineScope, Closeable {
    private final CoroutineContext coroutineContext;

    /**
     * The context is kept as given; close can only cancel anything if it holds a Job.
     */
    public ViewCoroutineScope(CoroutineContext context) {
        this.coroutineContext = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    public void close() {
        // Cancels the context's Job and with it every child; with no Job in the context this does
        // nothing.
        JobKt.cancel(coroutineContext, null);
    }
}
