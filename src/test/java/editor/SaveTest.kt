/*
 * Runs a full save from the editor under Robolectric: setUp registers a file-backed media
 * provider, starts the backend, stages a 320x240 preview with a 2400x1800 original, taps the red
 * block and erases it. save then opens the tier dialog, picks a tier by view id and returns the
 * finish dialog once the view model is idle. The tests check each tier's output size and pixels,
 * the save counter, and where the finish dialog's buttons lead.
 */
package editor

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.ui.click.SaveFinishDialogFragment
import app.ui.click.TierSelectDialogFragment
import backend.BackendServer
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.EditPhotoActivity
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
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

/** Saving an erased picture (original 2400x1800, preview 320x240) from the editor into a file-backed gallery. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveTest {
    private val app = RuntimeEnvironment.getApplication()
    private var backend: BackendServer? = null
    private lateinit var activity: EditPhotoActivity
    private val model get() = activity.viewModel

    /**
     * Registered under the "media" authority that MediaStore URIs use, so the app's gallery
     * inserts land here; insert hands out ids 1, 2 and so on, and openFile maps id n to
     * cacheDir/media<n>.jpg, so each saved picture can be read back.
     */
    class MediaProvider : ContentProvider() {
        private var next = 0L
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, ++next)
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, "media${uri.lastPathSegment}.jpg"), ParcelFileDescriptor.parseMode(mode))
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) = null
        override fun getType(uri: Uri) = "image/jpeg"
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 1
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    }

    @Before fun setUp() {
        // Registered before the activity is built so every content call made during the test
        // reaches it.
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        val key = app.getString(R.string.api_key)
        repeat(60) { if (backend == null) backend = runCatching { BackendServer(key).start(URI(app.getString(R.string.base_endpoint)).port) }.getOrElse { Thread.sleep(500); null } }
        val images = GlobalContext.get().get<ImageRepository>()
        val picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.GRAY)
            Canvas(this).drawRect(100f, 80f, 180f, 140f, Paint().apply { color = Color.RED })
        }
        File(images.getPreviewImagePath()).outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // The original is the preview scaled to 2400x1800 at quality 90, so output sizes tell the
        // tiers apart.
        File(images.getOriginalImagePath()).outputStream().use { Bitmap.createScaledBitmap(picture, 2400, 1800, true).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        activity = Robolectric.buildActivity(EditPhotoActivity::class.java).setup().get()
        waitFor { model.detectedObjects.value != null }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // Erase the red block.
        val pad = activity.binding.drawingLayout
        // One tap, DOWN and UP at the same time and place on the block's centre mapped to screen
        // points, selects the object before the action button erases it.
        val xy = floatArrayOf(140f, 110f).also { pad.binding.vIxveLio.transformMatrix.mapPoints(it) }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { pad.dispatchTouchEvent(MotionEvent.obtain(time, time, it, xy[0], xy[1], 0)) }
        val before = model.previewBitmap.value
        activity.binding.editToolsView.binding.btnAction.performClick()
        // Same finish rule as the editor test: a new preview object and no child jobs in
        // viewModelScope.
        waitFor { model.previewBitmap.value !== before && noJobsRunning() }
    }

    /**
     * Purchase state is global, so it is cleared after each test to keep the next one
     * unsubscribed.
     */
    @After fun tearDown() {
        billing.PurchaseManager.setPurchase(null)
        backend?.stop()
        stopKoin()
    }

    private fun noJobsRunning() = model.viewModelScope.coroutineContext.job.children.none()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Nullable cast: null while no finish dialog is in the fragment manager, so it can be polled.
     */
    private fun finishDialog() = activity.supportFragmentManager.findFragmentByTag("SaveFinishDialogFragment") as SaveFinishDialogFragment?

    /** Save button, then the tier; returns the save-finish dialog once it shows. */
    private fun save(tier: Int): SaveFinishDialogFragment {
        // A finish dialog left from a previous save is dismissed first, or the wait below could
        // return at once on the old dialog.
        finishDialog()?.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.btnSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tiers = activity.supportFragmentManager.findFragmentByTag("TierSelectDialogFragment") as TierSelectDialogFragment
        // tier is a view id inside the tier dialog, such as R.id.vHighTier.
        tiers.requireView().findViewById<View>(tier).performClick()
        waitFor { finishDialog()?.isAdded == true && noJobsRunning() }
        return finishDialog()!!
    }

    @Test fun eachOfferedQualityLandsInTheGalleryAtItsSize() {
        billing.PurchaseManager.setPurchase("premium_yearly") // pro is for subscribers
        // With the subscription set, every ImageQuality entry is offered, in declaration order.
        assertEquals(ImageQuality.entries, model.imageQualities)
        val prefs = app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
        // High keeps the 4:3 shape at width 2048: 1800 * 2048 / 2400 = 1536.
        mapOf(R.id.vNormalTier to (320 to 240), R.id.vHighTier to (2048 to 1536), R.id.vProTier to (2400 to 1800)).entries.forEachIndexed { i, (tier, size) ->
            val dialog = save(tier)
            val uri = model.savedUri!!.uri
            assertEquals(uri, dialog.imageUri)
            val image = app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
            assertEquals(size, image.width to image.height)
            // Picture point 140, 110 scaled to each size, for example 896, 704 at 2048x1536, must
            // no longer be red, so every tier carries the erased result.
            assertTrue(Color.red(image.getPixel(image.width * 140 / 320, image.height * 110 / 240)) < 180)
            assertTrue(dialog.binding.tvOutputSize.text.startsWith("${size.first}x${size.second}"))
            // The counter in snap_edit grows by one per save, reaching i + 1 after the loop step
            // with index i.
            assertEquals(i + 1, prefs.getInt("SAVED_REMOVE_IMAGE_COUNT", 0))
        }
    }

    @Test fun finishDialogSharesAndOpensANewImage() {
        val dialog = save(R.id.vNormalTier)
        dialog.binding.tvShare.performClick()
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does; its
        // stream must be the saved gallery uri.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(model.savedUri!!.uri, share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        dialog.binding.vNew.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ImagePickerActivity::class.java.name, next.component!!.className)
        assertEquals("REMOVAL", next.getStringExtra("FEATURE"))
        assertTrue(activity.isFinishing)
    }

    @Test fun finishDialogGoesHome() {
        save(R.id.vNormalTier).binding.btnHome.performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
