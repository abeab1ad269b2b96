// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), not served here.
// Instead of the Firebase backend, a fetch reads a local JSON object file named by the system property
// "firebase.remoteconfig.file" (set by a run or a test): each key is a parameter, each value its
// string (other JSON values are kept as their JSON text). Without the property, a fetch finds no
// values and every key reads as "" (the real default for a missing string). When the named file
// cannot be read or is not a JSON object, fetchAndActivate fails with that error and the active
// values stay as they were.
package com.google.firebase.remoteconfig

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class FirebaseRemoteConfig private constructor() {

    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var fetched: Map<String, String>? = null
    private var lastFetchMillis = 0L
    private var active: Map<String, String> = emptyMap()

    val all: Map<String, FirebaseRemoteConfigValue>
        @Synchronized get() = active.mapValues { Value(it.value) }

    @Synchronized
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Fetches (unless the last fetch is younger than the minimum interval) and activates; true when values changed. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val now = System.currentTimeMillis()
        if (fetched == null || now - lastFetchMillis >= settings.minimumFetchIntervalInSeconds * 1000) {
            try {
                fetched = readConfigFile()
                lastFetchMillis = now
            } catch (e: Exception) {
                return Tasks.forException(e)
            }
        }
        val values = fetched.orEmpty()
        val changed = values != active
        active = values
        return Tasks.forResult(changed)
    }

    @Synchronized
    fun getString(key: String): String = active[key] ?: DEFAULT_VALUE_FOR_STRING

    private fun readConfigFile(): Map<String, String> {
        val path = System.getProperty(FILE_PROPERTY)
        if (path.isNullOrEmpty()) {
            Log.i(TAG, "no $FILE_PROPERTY set, nothing fetched")
            return emptyMap()
        }
        val json: JsonObject = JsonParser.parseString(File(path).readText()).asJsonObject
        return json.entrySet().associate { (key, value) ->
            key to if (value.isJsonPrimitive && value.asJsonPrimitive.isString) value.asString else value.toString()
        }
    }

    private class Value(private val value: String) : FirebaseRemoteConfigValue {
        override fun asString() = value
    }

    companion object {
        const val FILE_PROPERTY = "firebase.remoteconfig.file"
        const val DEFAULT_VALUE_FOR_STRING = ""
        private const val TAG = "FirebaseRemoteConfig"

        internal val instance = FirebaseRemoteConfig()
    }
}
