// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), not served here: every event
// and user property is written to the Android log (tag "FirebaseAnalytics") instead of being uploaded.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    /** The SDK's measurement delegate (a private field there), which decompiled callers reach as a.c(...). */
    @JvmField
    val a = Measurement(this)

    /** c(origin, name, params, ...) is the SDK's internal logEvent: it hands on to logEvent. */
    class Measurement internal constructor(private val analytics: FirebaseAnalytics) {
        @Suppress("UNUSED_PARAMETER")
        fun c(origin: String?, name: String, params: Bundle?, allowInterception: Boolean, requireAppId: Boolean, timestamp: Long?) {
            analytics.logEvent(name, params)
        }
    }

    /**
     * Unlike the SDK, event names are not checked here; the SDK drops events whose names break its
     * naming rules.
     */
    fun logEvent(name: String, params: Bundle?) {
        val text = params?.keySet()?.sorted()?.joinToString(", ") { "$it=${params.get(it)}" }.orEmpty()
        Log.i(TAG, "event $name {$text}")
    }

    fun setUserProperty(name: String, value: String?) {
        Log.i(TAG, "user property $name=$value")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"

        internal val instance = FirebaseAnalytics()

        /** The one instance, whatever the context (the SDK keeps one per process too). */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
