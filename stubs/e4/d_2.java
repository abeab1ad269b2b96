package e4;

import kotlin.jvm.internal.Intrinsics;

/** Thin holder for kotlin.jvm.internal.Intrinsics under its R8 name. */
public final class d_2 {
    private d_2() {
    }

    /** Intrinsics.checkNotNullParameter. */
    public static void k(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
