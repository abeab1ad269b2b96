package ka;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Thin facade: another decompiled name for firebase-analytics-ktx's AnalyticsKt (see
 * analytics.Analytics): a is its cached FirebaseAnalytics, b the lock guarding it.
 */
public final class a_2 {
    public static volatile FirebaseAnalytics a;
    public static final Object b = analytics.Analytics.lock;

    private a_2() {}
}
