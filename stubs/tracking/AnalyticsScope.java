package tracking;

import com.google.firebase.ktx.Firebase;

/** Thin facade: the decompiled code's name for the com.google.firebase.ktx.Firebase object. */
public final class AnalyticsScope {
    public static final Firebase INSTANCE = Firebase.INSTANCE;

    private AnalyticsScope() {}
}
