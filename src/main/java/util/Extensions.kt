package util

import android.content.Context
import app.util.DeviceUtils
import app.util.DeviceUtils.Companion.unboxOrFalse

/** The editor's names for DeviceUtils' helpers. */
fun Context.isNetworkAvailable(): Boolean = DeviceUtils.isNetworkAvailable(this)

fun Boolean?.isTrue(): Boolean = unboxOrFalse()
