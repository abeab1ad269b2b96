package e4;

import kotlin.jvm.internal.Intrinsics;

/** Thin facade: the decompiled code's name for kotlin.jvm.internal.Intrinsics (only the members the code calls). */
public final class d_2 {
    private d_2() {}

    public static void i(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void j(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void k(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void r(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
