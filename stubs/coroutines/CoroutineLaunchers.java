package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** Thin facade: the decompiled code's name for kotlinx.coroutines.BuildersKt.launch$default (see i5.j_2). */
public final class CoroutineLaunchers {
    private CoroutineLaunchers() {}

    @SuppressWarnings("rawtypes")
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask, Object marker) {
        return i5.j_2.l(scope, context, start, block, mask, marker);
    }
}
