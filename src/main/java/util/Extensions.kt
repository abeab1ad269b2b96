package util

import android.content.Context
import app.util.DeviceUtils

/** The editor's name for DeviceUtils.isNetworkAvailable. */
fun Context.isNetworkAvailable(): Boolean = DeviceUtils.isNetworkAvailable(this)
