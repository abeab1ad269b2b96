/*
 * Gathers small Android helpers: a FileProvider URI, a check on the active network's transport, a
 * short vibration, an endless spin animation and timestamp formatting. The class itself works as a
 * listener event that calls EventSource listeners and as a value supplier backed by the flag
 * store. The helpers are independent of each other and of the two instances.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.content.FileProvider
import config.ValueSupplier
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import measurement.FlagStore
import media.EventSource
import ixvelio.app.remove.BuildConfig
import ixvelio.app.remove.R

class DeviceUtils : ListenerEvent, ValueSupplier {

    /**
     * Any listener that is not an EventSource.Listener fails with a ClassCastException.
     */
    override fun dispatch(listener: Any?) {
        (listener as EventSource.Listener).onChanged()
    }

    override fun defaultValue(): Any? {
        return FlagStore.INSTANCE.supplier.get().value()
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmField
        val INSTANCE = DeviceUtils()

        @JvmField
        val ALT_INSTANCE = DeviceUtils()

        @JvmStatic
        fun getFileUri(context: Context, file: File): Uri {
            return FileProvider.getUriForFile(
                context,
                context.getString(R.string.file_provider, BuildConfig.APPLICATION_ID),
                file
            )
        }

        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // With no active network, or no capabilities for it, the result is false.
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

            // Only Wi-Fi, cellular or Ethernet transports count, so an active network on any other
            // transport gives false.
            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        }

        @JvmStatic
        fun Boolean?.unboxOrFalse(): Boolean = this ?: false

        @JvmStatic
        fun vibrate(context: Context) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // API 26 and above uses a 20 ms one-shot effect at default amplitude. Older versions
            // use the plain duration overload with the same 20 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE)
                )
            } else {
                vibrator.vibrate(20L)
            }

        }

        @JvmStatic
        fun createSpinAnimation(): RotateAnimation {
            // Rotates a full turn around the view's centre, 0.5 of its width and height.
            val anim = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            // The linear interpolator keeps the speed constant, so each 700 ms turn flows into the
            // next without easing. The animation repeats until cancelled.
            anim.interpolator = LinearInterpolator()
            anim.repeatCount = Animation.INFINITE
            anim.duration = 700L
            return anim
        }

        @JvmStatic
        fun formatDate(timestamp: Long, format: String): String {
            // Uses the default locale and time zone, so the same timestamp can give different text
            // on different devices. An invalid pattern throws IllegalArgumentException.
            val sdf = SimpleDateFormat(format)
            val date = Date(timestamp)
            return sdf.format(date)
        }
    }
}
