package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

/**
 * Thin facade: the decompiled code's name for firebase-analytics-ktx's AnalyticsKt, whose inlined
 * Firebase.analytics getter reads its cached instance and lock (private zza/zzb in the SDK).
 */
public final class Analytics {
    public static volatile FirebaseAnalytics instance;
    public static final Object lock = new Object();

    private Analytics() {}

    /** Firebase.analytics. */
    public static FirebaseAnalytics get(Firebase firebase) {
        return AnalyticsKt.getAnalytics(firebase);
    }
}
