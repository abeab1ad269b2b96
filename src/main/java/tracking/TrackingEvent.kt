package tracking

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** An analytics event by name, logged without parameters. */
data class TrackingEvent(val name: String) {
    /**
     * Each call logs one event under this name; nothing about the instance is sent besides the
     * name.
     */
    fun log() {
        Firebase.analytics.logEvent(name, Bundle())
    }
}
