/*
 * Drives the photo editor end to end under Robolectric with native graphics: each test starts a
 * BackendServer, stages one picture through ImageRepository, launches EditPhotoActivity and waits
 * for the object scan. Taps and strokes go through touch, which maps picture pixels to screen
 * points; remove presses the action button and waits for a new preview with the view model idle.
 * Checks read pixel colours of the preview rather than internal state.
 */
package editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.lifecycle.viewModelScope
import backend.BackendServer
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.EditPhotoActivity
import java.io.File
import java.net.URI
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import repository.ImageRepository

/** The editor on a staged picture (grey, a red block at 100..180 x 80..140) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTest {
    private val app = RuntimeEnvironment.getApplication()
    private var backend: BackendServer? = null
    private lateinit var activity: EditPhotoActivity
    private val model get() = activity.viewModel
    private val pad get() = activity.binding.drawingLayout

    @Before fun setUp() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        // Wi-Fi is set so the app's network check passes; capabilities with no transport read as
        // offline.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        val key = app.getString(R.string.api_key)
        // Up to 60 tries, 500 ms apart, about 30 s in all, to start BackendServer on the port of
        // base_endpoint; any exception from start counts as a failed try and leaves backend null
        // for the next one.
        repeat(60) { if (backend == null) backend = runCatching { BackendServer(key).start(URI(app.getString(R.string.base_endpoint)).port) }.getOrElse { Thread.sleep(500); null } }
        // Staged as the picker does: the original and its preview through the app's image repository.
        val images = GlobalContext.get().get<ImageRepository>()
        val picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.GRAY)
            Canvas(this).drawRect(100f, 80f, 180f, 140f, Paint().apply { color = Color.RED })
        }
        // Original and preview get the same 320x240 JPEG, so picture coordinates below are also
        // preview pixel coordinates.
        listOf(images.getOriginalImagePath(), images.getPreviewImagePath()).forEach { path ->
            File(path).outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
        activity = Robolectric.buildActivity(EditPhotoActivity::class.java).setup().get()
        // Tests start only once the scan has produced a list; the extra second of looper time then
        // runs delayed main-thread work before any touch.
        waitFor { model.detectedObjects.value != null }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
    }

    @After fun tearDown() {
        billing.PurchaseManager.setPurchase(null)
        backend?.stop()
        stopKoin()
    }

    /**
     * Runs 50 ms of main-looper time, then sleeps 20 ms of real time so background threads can
     * move on, until the condition holds; after 20 s of real time check throws
     * IllegalStateException and the test fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun preview() = model.previewBitmap.value!!

    /**
     * Thresholds allow for JPEG drift; Color.GRAY has red 136 (0x88), below 180, so plain grey
     * does not count as red.
     */
    private fun isRed(bitmap: Bitmap, x: Int, y: Int) = bitmap.getPixel(x, y).let { Color.red(it) > 180 && Color.green(it) < 90 }

    /** Touches the pad at picture pixels, one point after the other (down, moves, up). */
    private fun touch(vararg points: Pair<Float, Float>) {
        val time = SystemClock.uptimeMillis()
        // Each picture point goes through the view's transformMatrix to screen coordinates; the
        // first is DOWN, the last UP and the rest MOVE, 10 ms apart, so two equal points make a
        // tap and a single point sends only DOWN.
        points.forEachIndexed { i, (x, y) ->
            val xy = floatArrayOf(x, y).also { pad.binding.vIxveLio.transformMatrix.mapPoints(it) }
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == points.lastIndex) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, action, xy[0], xy[1], 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun remove(): Bitmap {
        val before = preview()
        activity.binding.editToolsView.binding.btnAction.performClick()
        // Done when the preview is a different Bitmap object and viewModelScope has no child jobs
        // left, so follow-up work of the removal has ended too.
        waitFor { preview() !== before && model.viewModelScope.coroutineContext.job.children.none() }
        return preview()
    }

    @Test fun scanListsTheObjects() {
        val objects = model.detectedObjects.value!!
        assertEquals(1, objects.size)
        listOf(100f, 80f, 180f, 140f).zip(objects[0].box).forEach { (want, got) -> assertEquals(want, got, 2f) }
    }

    @Test fun selectedObjectIsErased() {
        touch(140f to 110f, 140f to 110f)
        assertEquals(listOf(model.detectedObjects.value!![0].maskId), pad.selectedIds)
        assertTrue(isRed(preview(), 140, 110))
        val erased = remove()
        // 101, 81 sits just inside the block's top-left corner, so the whole object and not only
        // the tapped point must be gone.
        assertTrue(!isRed(erased, 140, 110) && !isRed(erased, 101, 81))
    }

    @Test fun undoBringsThePreviousPreviewBackAndRedoTheErasedOne() {
        touch(140f to 110f, 140f to 110f)
        val erased = remove()
        activity.binding.btnUndo.performClick()
        waitFor { preview() !== erased }
        assertTrue(isRed(preview(), 140, 110))
        activity.binding.btnRedo.performClick()
        waitFor { !isRed(preview(), 140, 110) }
        assertTrue(preview().sameAs(erased))
    }

    @Test fun brushStrokeErasesTheStrokedArea() {
        activity.binding.editToolsView.binding.tvManual.performClick()
        touch(105f to 90f, 140f to 90f, 175f to 90f, 175f to 90f)
        assertTrue(pad.canUndo())
        val erased = remove()
        // 140, 135 lies 45 px below the stroke, so it stays red when only the stroked area is
        // erased.
        assertTrue(!isRed(erased, 140, 90) && isRed(erased, 140, 135))
        val root = activity.window.decorView
        Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            .compress(Bitmap.CompressFormat.PNG, 100, File("target/editor.png").outputStream())
    }

    @Test fun revertConfirmedBringsTheOriginalBack() {
        touch(140f to 110f, 140f to 110f)
        remove()
        billing.PurchaseManager.setPurchase("premium_yearly") // revert is offered to subscribers
        activity.binding.btnRevert.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("ConfirmDialogFragment") as androidx.fragment.app.DialogFragment
        dialog.requireView().findViewById<android.view.View>(R.id.vConfirm).performClick()
        waitFor { isRed(preview(), 140, 110) }
        assertTrue(!model.hasEditHistory())
    }
}
