package e4;

import kotlin.jvm.internal.Intrinsics;

/**
 * Thin facade: the decompiled code's R8 name for kotlin.jvm.internal.Intrinsics. Hands each call on to
 * the real Kotlin runtime.
 */
public final class d_2 {
    private d_2() {}

    /** Intrinsics.checkNotNull */
    public static void i(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** Intrinsics.checkNotNullExpressionValue */
    public static void j(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Intrinsics.checkNotNullParameter */
    public static void k(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Intrinsics.areEqual */
    public static boolean g(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.throwUninitializedPropertyAccessException */
    public static void r(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Intrinsics.stringPlus */
    public static String p(String self, Object other) {
        return Intrinsics.stringPlus(self, other);
    }
}
