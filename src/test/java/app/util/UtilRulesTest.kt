/*
 * Pins down the edge rules of the public helpers under Robolectric: rounding and code mapping,
 * flow buffering and first-element reads, file URIs and the network check, and the values produced
 * by chained calls on t_2.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.util.ChannelFlows.Companion.buffer
import app.util.ChannelFlows.Companion.first
import app.util.FlowUtils.Companion.roundToInt
import ef.t_2
import java.io.File
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The rules of the public helpers in app/util and ef. */
@RunWith(RobolectricTestRunner::class)
class UtilRulesTest {
    @After
    fun tearDown() {
        // Koin refuses to start twice, so the global context is stopped after each test before the
        // next application starts it again.
        stopKoin()
    }

    @Test
    fun flowRules(): Unit = runBlocking {
        // Out-of-range values clamp, so 3e9 comes back as Int.MAX_VALUE; halves round toward
        // positive infinity, so -2.5 gives -2 rather than -3.
        assertEquals(Int.MAX_VALUE, 3e9.roundToInt())
        assertEquals(-2, (-2.5).roundToInt())
        assertThrows(IllegalArgumentException::class.java) { Double.NaN.roundToInt() }
        assertEquals(listOf(2, 0), listOf(1, 7).map { FlowUtils.toMappedCode(it) })
        assertEquals(listOf(3, 1), listOf(2, 9).map { FlowUtils.findMatchingValue(it) })
        // A negative capacity is rejected as soon as buffer is called, before any collection; 0
        // still passes every element through in order.
        assertThrows(IllegalArgumentException::class.java) { flowOf(1).buffer(-5) }
        assertEquals(listOf(1, 2), flowOf(1, 2).buffer(0).toList())
        assertEquals(4, flowOf(4, 5).first())
        // assertThrows takes a plain lambda, so the suspending first runs in its own runBlocking;
        // an empty flow gives NoSuchElementException.
        assertThrows(NoSuchElementException::class.java) { runBlocking { emptyFlow<Int>().first() } }
    }

    @Test
    fun deviceRules() {
        val context = RuntimeEnvironment.getApplication()
        val uri = DeviceUtils.getFileUri(context, File(context.cacheDir, "x.jpg"))
        assertEquals("content://ixvelio.app.remove.provider/cache/x.jpg", uri.toString())
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Capabilities with no transport count as offline; adding the Wi-Fi transport below is
        // enough to make the check pass.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        assertFalse(DeviceUtils.isNetworkAvailable(context))
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        assertTrue(DeviceUtils.isNetworkAvailable(context))
    }

    @Test
    fun settingsMerge() {
        val settings = t_2().c(7, 1000).c(3, 5)
        assertEquals(1000, settings.a())
        settings.b(t_2().c(3, 9).c(12, 1))
        assertEquals(listOf(9, 1000), listOf(settings.b[3], settings.a()))
        assertEquals(65535, t_2().a())
    }
}
