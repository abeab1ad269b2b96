package utils;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/** Thin facade: the decompiled code's name for core-ktx's BundleKt.bundleOf. */
public final class Bundles {
    private Bundles() {}

    @SafeVarargs
    public static Bundle bundleOf(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }
}
