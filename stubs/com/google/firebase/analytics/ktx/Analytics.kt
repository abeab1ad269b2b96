// Stand-in for firebase-analytics-ktx (not served here): Firebase.analytics, from Java
// AnalyticsKt.getAnalytics(Firebase.INSTANCE).
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
