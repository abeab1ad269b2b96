package i5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The decompiled code's name for the default-argument bridges of kotlinx.coroutines' launch and runBlocking
 * (BuildersKt); hands on to them.
 */
public final class CoroutineLaunchers {
    private CoroutineLaunchers() {
    }

    /**
     * start is the CoroutineStart ordinal; bit 1 of mask leaves the context out (empty), bit 2 the
     * start (DEFAULT).
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask, Object marker) {
        return BuildersKt.launch(scope,
                (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start],
                block);
    }

    /**
     * Bit 1 of mask leaves the context at EmptyCoroutineContext. As from Kotlin, an InterruptedException
     * passes through undeclared.
     */
    public static Object runBlocking(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<Object>, ?> block,
            int mask, Object marker) {
        try {
            return BuildersKt.runBlocking((mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context, block);
        } catch (InterruptedException e) {
            throw CoroutineLaunchers.<RuntimeException>passThrough(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T passThrough(Throwable t) throws T {
        throw (T) t;
    }
}
