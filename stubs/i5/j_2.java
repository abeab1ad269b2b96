package i5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Thin facade: the first commit's R8 name for kotlinx.coroutines.BuildersKt.
 */
public final class j_2 {
    private j_2() {}

    /**
     * runBlocking$default(context, block, mask, marker): bit 1 leaves the context at EmptyCoroutineContext.
     * As from Kotlin, an InterruptedException passes through undeclared.
     */
    public static Object o(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<Object>, ?> block,
                           int mask, Object marker) {
        try {
            return BuildersKt.runBlocking((mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context, block);
        } catch (InterruptedException e) {
            throw j_2.<RuntimeException>passThrough(e);
        }
    }

    /** launch$default(scope, context, start, block, mask, marker): mask bit 1 defaults the context, bit 2 the start. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job l(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask, Object marker) {
        CoroutineContext ctx = (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart coroutineStart = (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
        return BuildersKt.launch(scope, ctx, coroutineStart, block);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T passThrough(Throwable t) throws T {
        throw (T) t;
    }
}
