package extensions

import app.util.DeviceUtils.Companion.unboxOrFalse as deviceUnboxOrFalse

/** RemoteConfigRepository's name for DeviceUtils.unboxOrFalse: null counts as false. */
fun Boolean?.unboxOrFalse(): Boolean = deviceUnboxOrFalse()
