package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Thin facade: the decompiled code's name for firebase-analytics-ktx's AnalyticsKt, whose inlined
 * Firebase.analytics getter reads its cached instance and lock (private zza/zzb in the SDK).
 */
public final class Analytics {
    public static volatile FirebaseAnalytics instance;
    public static final Object lock = new Object();

    private Analytics() {}
}
