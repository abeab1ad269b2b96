package androidx.lifecycle;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Thin facade: an R8-merged holder of Kotlin/Koin top-level helpers; c(...) is kotlin.LazyKt.lazy. */
public final class c0_2 {
    private c0_2() {}

    public static <T> Lazy<T> c(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}
