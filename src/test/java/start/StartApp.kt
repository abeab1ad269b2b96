/*
 * Sets the remote-config file property first, then starts BackendServer on the port of
 * base_endpoint and builds HomeActivity through its full lifecycle. It then lets queued
 * main-looper work run and reads the finished view tree twice, once for visible texts and once for
 * pixels. The server is stopped in finally, so its port is freed even when a step throws.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.HomeActivity
import java.io.File
import java.net.URI
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import repository.RemoteConfigRepository

/**
 * The start (README): Robolectric hosts the app. Starts the backend stand-in, launches the launcher activity,
 * prints the remote config the app reads and the texts on the screen, and saves target/screen.png.
 * Run with `mvn test -Dtest=StartApp` (a config file: `-Dfirebase.remoteconfig.file=...`).
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Robolectric's log output goes to stdout, so the app's Log calls appear next to the
        // printed lines.
        ShadowLog.stream = System.out
        // A path given with -D keeps priority; the bundled file is used only when none is set.
        if (System.getProperty(FirebaseRemoteConfig.FILE_PROPERTY) == null) {
            System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, File("src/test/resources/remote-config.json").absolutePath)
        }
        val app = RuntimeEnvironment.getApplication()
        // Key and port come from the app's own string resources, so tokens the app signs verify
        // against the server and its requests reach it. A base_endpoint without an explicit port
        // gives -1, which InetSocketAddress rejects.
        val server = BackendServer(app.getString(R.string.api_key)).start(URI(app.getString(R.string.base_endpoint)).port)
        try {
            // setup() runs create, start, postCreate, resume and visible in order, so the window
            // is laid out before it is read.
            val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            // Advances the paused main looper's clock by ten seconds and runs the posted and
            // delayed tasks that fall due.
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
            with(RemoteConfigRepository) {
                listOf(getFetchConfig(), getPremiumPlans(), getAvailableTiersConfig(), getReferrerAdsConfig(),
                    getEnhanceImageConfig(), getNativeAdsConfig(), getAppOpenAdsConfig(), getInterstitialAdsConfig(),
                    getVersionConfig(), getRemoveObjectConfig(), getRestyleConfig()).forEach { println("config: $it") }
            }
            val root = activity.window.decorView
            printTexts(root)
            // An unmeasured window has width or height 0, which createBitmap rejects, so each side
            // is raised to at least 1 pixel.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            // Native graphics mode on the class makes this draw real pixels.
            root.draw(Canvas(bitmap))
            // The quality of 100 has no effect for lossless PNG. The relative path needs an
            // existing target folder under the working directory.
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: target/screen.png (${bitmap.width}x${bitmap.height})")
        } finally {
            server.stop()
        }
    }

    private fun printTexts(view: View) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown) return
        // Buttons and edit fields are TextViews too, so their labels print as well.
        if (view is TextView && view.text.isNotBlank()) println("screen text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
