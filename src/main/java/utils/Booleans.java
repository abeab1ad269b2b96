package utils;

import app.util.DeviceUtils;

/** Boolean helpers for Java callers. */
public final class Booleans {
    private Booleans() {}

    /** True only for a non-null TRUE; a null flag counts as false. */
    public static boolean isTrue(Boolean value) {
        return DeviceUtils.unboxOrFalse(value);
    }
}
