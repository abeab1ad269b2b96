package me;

import kotlin.text.StringsKt;

/**
 * Thin facade: the first commit's R8 name for kotlin.text.StringsKt.
 */
public final class l_2 {
    private l_2() {}

    /** startsWith$default(text, prefix, ignoreCase, mask): bit 2 leaves ignoreCase at its default, false. */
    public static boolean E(String text, String prefix, boolean ignoreCase, int mask) {
        return StringsKt.startsWith(text, prefix, (mask & 2) != 0 ? false : ignoreCase);
    }
}
