/*
 * Reads and writes strings and longs in one private preferences file. Each call reopens the file
 * by name. Writes use apply, which saves in the background and reports no failure.
 */
package prefs

import android.content.Context
import ixvelio.app.remove.IxveLioApplication

/** The app's "snap_edit" shared preferences. */
object PreferencesHelper {
    private const val NAME = "snap_edit"

    fun getContext(): Context = IxveLioApplication.instance

    /**
     * Null when the key is missing.
     */
    fun getString(context: Context, key: String): String? =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null)

    fun putString(context: Context, key: String, value: String) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    fun putLong(context: Context, key: String, value: Long) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply()
    }
}
