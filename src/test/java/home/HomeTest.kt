/*
 * Exercises HomeActivity under Robolectric. The tests cover launch with the splash hidden, and
 * each home and settings control starting the intent it names. They also cover the
 * permission-denied dialog, back press leading through the rating dialog to the exit screen, and
 * the view model's state losing its observers on destroy. Before the activity is built, setUp
 * writes a temporary remote config file, names it through FirebaseRemoteConfig.FILE_PROPERTY and
 * fetches and activates it, so the screen reads interstitialAdsExitAppEnabled as true. The idle
 * and click helpers advance the main looper by 5 s of clock time after every action. click then
 * takes the next intent started from the given activity.
 */
package home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.ui.click.ShareDialogFragment
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.karumi.dexter.listener.PermissionDeniedResponse
import dialog.PermissionDialog
import io.reactivex.rxjava3.subjects.BehaviorSubject
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.home.ExitAppActivity
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.setting.SettingActivity
import java.io.File
import java.util.concurrent.TimeUnit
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
import ui.RatingDialog

/** The start to home, the home controls, and back (rating, then the exit flow). */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built fresh in setUp for every test.
     */
    private lateinit var home: HomeActivity

    @Before fun setUp() {
        val config = File.createTempFile("remote-config", ".json").apply { deleteOnExit() }
        // REFERRER_ADS_CONFIG holds JSON as a string inside the JSON file, hence the escaped
        // quotes; CONFIG is an empty object.
        config.writeText("""{"CONFIG": "{}", "REFERRER_ADS_CONFIG": "{\"interstitialAdsExitAppEnabled\":true}"}""")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.absolutePath)
        // A zero minimum interval keeps this fetch from being throttled by a fetch made earlier in
        // the same process.
        Firebase.remoteConfig.setConfigSettingsAsync(remoteConfigSettings { minimumFetchIntervalInSeconds = 0 })
        Firebase.remoteConfig.fetchAndActivate()
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Lets work posted during launch run before any test inspects the screen.
        idle()
    }

    @After fun tearDown() {
        stopKoin()
    }

    /**
     * idleFor moves the looper's clock ahead 5 s, running every task that falls due within that
     * span.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)

    private fun click(view: View, from: Activity = home): Intent {
        view.performClick()
        idle()
        // nextStartedActivity removes the intent it returns, so each click sees only what it
        // started itself.
        return shadowOf(from).nextStartedActivity
    }

    private fun assertOpens(intent: Intent, screen: Class<*>, key: String, value: String) {
        assertEquals(screen.name, intent.component!!.className)
        assertEquals(value, intent.getStringExtra(key))
    }

    @Test fun startsToHomeWithSplashHidden() {
        assertEquals(View.GONE, home.binding.splash.root.visibility)
        assertTrue(home.binding.vAddPhoto.isShown)
    }

    @Test fun eachHomeControlOpensWhatItNames() {
        val binding = home.binding
        // Banners and buttons that lead to the same feature share a FEATURE value; each pair is
        // clicked in turn.
        for ((view, feature) in listOf(binding.btnRemoveObject to "REMOVAL", binding.lottieBanner to "REMOVAL",
                binding.btnEnhanceImage to "ENHANCE", binding.layoutBannerEnhance to "ENHANCE",
                binding.btnRestyle!! to "RESTYLE", binding.layoutBannerRestyle to "RESTYLE")) {
            assertOpens(click(view), ImagePickerActivity::class.java, "FEATURE", feature)
        }
        for ((id, feature) in listOf(R.id.layoutEnhance to "ENHANCE", R.id.layoutRemoveObject to "REMOVAL")) {
            // vAddPhoto shows a popup menu; it is reopened for each entry and the latest popup
            // window is read.
            binding.vAddPhoto.performClick()
            idle()
            val menu = shadowOf(app).latestPopupWindow
            assertOpens(click(menu.contentView.findViewById(id)), ImagePickerActivity::class.java, "FEATURE", feature)
        }
        // The source extra tells the pro badge apart from the unlock banner, although both open
        // PremiumPlanActivity.
        assertOpens(click(binding.ivProBadge), PremiumPlanActivity::class.java, "source", "home_pro_icon")
        assertOpens(click(binding.ivUnlockProBanner.root), PremiumPlanActivity::class.java, "source", "home_banner")
        assertEquals(SettingActivity::class.java.name, click(binding.ibMenu).component!!.className)
        // click only returns the started intent, so the settings screen is built separately to
        // reach its controls.
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.faq_url), click(setting.findViewById(R.id.vFaq), setting).dataString)
        // Feedback starts a SENDTO intent, not an activity of the app.
        assertEquals(Intent.ACTION_SENDTO, click(setting.findViewById(R.id.vFeedback), setting).action)
        setting.findViewById<View>(R.id.vShareApp).performClick()
        idle()
        // Share opens a dialog fragment on the settings screen instead of starting an activity.
        assertTrue(setting.supportFragmentManager.fragments.any { it is ShareDialogFragment })

        // Calls the listener directly with a permanent denial (the second argument), which must
        // add exactly one PermissionDialog.
        StoragePermissionListener(StoragePermissionListener.ACTION_REMOVAL, home)
            .onPermissionDenied(PermissionDeniedResponse.from(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, true))
        idle()
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<PermissionDialog>().single()
        val settings = click(dialog.requireView().findViewById(R.id.btnPermissionSettings))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings button opens this app's own details page, addressed by a package: URI.
        assertEquals("package:${app.packageName}", settings.dataString)
    }

    @Test fun backShowsRatingThenExitFlow() {
        // show reports dismissal to the stored callback at once, so whatever the app does after
        // the interstitial closes runs in the same call; the !! relies on the app setting a
        // callback before calling show.
        AdsService.interstitialOnRemove = object : InterstitialAd() {
            private var callback: FullScreenContentCallback? = null
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) { this.callback = callback }
            override fun getFullScreenContentCallback() = callback
            override fun show(activity: Activity) = callback!!.onAdDismissedFullScreenContent()
        }
        home.onBackPressed()
        idle()
        val rating = home.supportFragmentManager.fragments.filterIsInstance<RatingDialog>().single()
        // Submitting the rating must start ExitAppActivity.
        assertEquals(ExitAppActivity::class.java.name, click(rating.requireView().findViewById(R.id.btnRatingSubmit)).component!!.className)
        val prefs = app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
        // Submitting saves submitted_rating and finishes home.
        assertTrue(prefs.getBoolean("submitted_rating", false) && home.isFinishing)
        assertEquals(1, prefs.getInt("HIDE_REFERRER_ADS_AFTER_SESSION", 0))

        // Built on its own, the exit screen must finish itself within the 5 s that idle advances.
        val exit = Robolectric.buildActivity(ExitAppActivity::class.java).setup().get()
        idle()
        assertTrue(exit.isFinishing)
    }

    @Test fun destroyedHomeNoLongerListensToItsState() {
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The cast reaches hasObservers and throws if state is not a BehaviorSubject.
        val state = screen.get().viewModel.state as BehaviorSubject<*>
        // setup subscribes to state, and destroy must remove that subscription.
        assertTrue(state.hasObservers())
        screen.destroy()
        assertFalse(state.hasObservers())
    }
}
