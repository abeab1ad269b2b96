package ee;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Thin facade: the decompiled code's R8 name for kotlin.jvm.internal.Reflection.
 */
public final class s_2 {
    private s_2() {}

    /** Reflection.getOrCreateKotlinClass, i.e. {@code X::class}. */
    public static KClass a(Class<?> javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
