package androidx.lifecycle;

/**
 * Thin facade: the first commit's R8-merged name whose {@code c} is kotlin.ResultKt.throwOnFailure,
 * the first step of a compiled suspend lambda's invokeSuspend.
 */
public final class h0_2 {
    private h0_2() {}

    /** Rethrows the exception a resumed coroutine was handed (Result.Failure), else does nothing. */
    public static void c(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
