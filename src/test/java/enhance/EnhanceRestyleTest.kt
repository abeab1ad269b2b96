/*
 * Drives the enhance and restyle screens under Robolectric against a BackendServer listening on
 * the port of the app's base endpoint. setUp reports the active network as Wi-Fi, starts the
 * server and writes one small JPEG to the repository's original and preview paths, so both screens
 * have a picture to load. Each test clicks through a screen, then polls the main looper with until
 * for the asynchronous result to appear in a view. Each test ends by checking that one save raises
 * a counter in the "snap_edit" preferences. tearDown stops the server and Koin, so every test
 * starts from a fresh server and a fresh dependency graph.
 */
package enhance

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import backend.BackendServer
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import java.io.File
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import repository.ImageRepository

/** The enhance and restyle screens on a staged picture, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceRestyleTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Stays null until a start succeeds, so tearDown only stops a server this test actually
     * started.
     */
    private var backend: BackendServer? = null

    @Before fun setUp() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Gives the active network a Wi-Fi transport, so the app's connectivity checks see a
        // connection.
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        // Taking the port from base_endpoint makes the app's own requests land on this server.
        val port = URI(app.getString(R.string.base_endpoint)).port
        // Up to 60 tries, 500 ms apart (about 30 s), while start throws, for example while the
        // port is still held; once backend is set, the remaining iterations do nothing.
        repeat(60) { if (backend == null) backend = runCatching { BackendServer(app.getString(R.string.api_key)).start(port) }.getOrElse { Thread.sleep(500); null } }
        // A 60x40 picture; the enhance test expects exactly this size in the before slot and twice
        // it, 120x80, in the after slot.
        val picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)); setPixel(10, 10, Color.BLUE) }
        val images = ImageRepository(app)
        // The same bytes go to both paths at JPEG quality 100.
        for (path in listOf(images.getOriginalImagePath(), images.getPreviewImagePath())) {
            File(path).outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
    }

    @After fun tearDown() {
        backend?.stop()
        stopKoin()
    }

    private fun until(condition: () -> Boolean) {
        // At most 400 rounds, each running pending main-looper work, checking, then sleeping 25 ms
        // (about 10 s of sleep); the final assert fails with "timed out" if the condition still
        // does not hold.
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (condition()) return; Thread.sleep(25) }
        assertTrue("timed out", condition())
    }

    /**
     * Null when the view has no drawable or the drawable is not a BitmapDrawable.
     */
    private fun ImageView.bitmap() = (drawable as? BitmapDrawable)?.bitmap

    @Test fun enhancingReturnsALargerImageShownBesideTheOriginal() {
        val activity = Robolectric.buildActivity(EnhanceImageActivity::class.java).setup().get()
        val slider = activity.findViewById<BeforeAfterImageSlider>(R.id.beforeAfterSlider).binding
        activity.findViewById<View>(R.id.btnEnhance).performClick()
        lateinit var dialog: Fragment
        // Waits until the fragment tagged PremiumTierDialogFragment exists and has its view,
        // capturing it on the way so its tier option can be clicked.
        until { activity.supportFragmentManager.findFragmentByTag("PremiumTierDialogFragment")?.also { dialog = it }?.view != null }
        dialog.requireView().findViewById<View>(R.id.vStandardTier).performClick()
        // The after slot first holds the 60-pixel-wide original, so a width above 60 means the
        // enhanced result has replaced it.
        until { slider.imgAfter.bitmap()!!.width > 60 }
        assertEquals(60 to 40, slider.imgBefore.bitmap()!!.let { it.width to it.height })
        assertEquals(120 to 80, slider.imgAfter.bitmap()!!.let { it.width to it.height })
        activity.findViewById<View>(R.id.btnSave).performClick()
        assertEquals(1, app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getInt("SAVED_ENHANCE_IMAGE_COUNT", 0))
    }

    @Test fun restylingWithTwoStylesGivesTwoDifferentResults() {
        val activity = Robolectric.buildActivity(RestyleActivity::class.java).setup().get()
        val results = (0..1).map { style ->
            activity.findViewById<View>(R.id.btnRestyle).performClick()
            // Each round waits for the style list, an AlertDialog, to be showing before choosing
            // from it.
            until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            // Captured by reference, so the wait below notices when a new bitmap object is set,
            // even if its pixels matched.
            val before = activity.findViewById<ImageView>(R.id.ivPreview).bitmap()
            (ShadowDialog.getLatestDialog() as AlertDialog).apply { listView.performItemClick(null, style, style.toLong()); dismiss() }
            until { activity.findViewById<ImageView>(R.id.ivPreview).bitmap() !== before }
            activity.findViewById<ImageView>(R.id.ivPreview).bitmap()!!
        }
        // sameAs compares size, config and pixels, so the two styles must produce different
        // pixels.
        assertFalse(results[0].sameAs(results[1]))
        activity.findViewById<View>(R.id.btnSave).performClick()
        assertEquals(1, app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getInt("SAVED_RESTYLE_IMAGE_COUNT", 0))
    }
}
