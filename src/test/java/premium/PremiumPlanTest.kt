/*
 * Tests PremiumPlanActivity with remote config read from src/test/resources/remote-config.json,
 * which lists premium_weekly and premium_yearly as best, and billing answered by StandInPlayStore.
 * setUp points FirebaseRemoteConfig.FILE_PROPERTY at that file and activates it. tearDown stops
 * Koin, clears the store's grants and PurchaseManager's purchase, and restores the config file the
 * run named. subscribe clicks the subscribe button and returns the message of the newest dialog,
 * so tests compare outcomes by their dialog text.
 */
package premium

import android.content.Context
import android.os.Looper
import android.widget.TextView
import billing.PurchaseManager
import com.android.billingclient.api.StandInPlayStore
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import java.io.File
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
import org.robolectric.shadows.ShadowDialog

/** The premium screen on the sample config (premium_weekly, premium_yearly as best) and the Play Billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class PremiumPlanTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read when the test instance is built, before setUp changes the property, so tearDown can put
     * the run's value back.
     */
    private val runFile: String? = System.getProperty(FirebaseRemoteConfig.FILE_PROPERTY)

    /**
     * A null path clears the property; the zero fetch interval lets each activation fetch again.
     */
    private fun activateConfig(path: String?) {
        if (path == null) System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY) else System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, path)
        Firebase.remoteConfig.setConfigSettingsAsync(remoteConfigSettings { minimumFetchIntervalInSeconds = 0 })
        Firebase.remoteConfig.fetchAndActivate()
    }

    @Before fun setUp() = activateConfig(File("src/test/resources/remote-config.json").absolutePath)

    @After fun tearDown() {
        stopKoin()
        StandInPlayStore.clear()
        PurchaseManager.setPurchase(null)
        activateConfig(runFile)
    }

    private fun open() = Robolectric.buildActivity(PremiumPlanActivity::class.java, PremiumPlanActivity.newIntent(app, "test")).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun subscribe(activity: PremiumPlanActivity): String {
        activity.binding.btnSubscribe.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Assumes the click showed a dialog; the message sits in the platform's
        // android.R.id.message view.
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
    }

    @Test fun plansFromConfigAreListedWithBestSelected() {
        val activity = open()
        assertEquals(listOf("premium_weekly", "premium_yearly"), activity.adapter.plans.map { it.productId })
        assertEquals("premium_yearly", activity.adapter.selected?.productId)
        // The selected plan's button uses the with-trial string formatted with 3.
        assertEquals(app.getString(R.string.premium_plan_subscribe_button_with_trial, 3), activity.binding.btnSubscribe.text)
    }

    @Test fun subscribingWhileUnpaidShowsFailureDialog() {
        // With nothing granted in the store, the purchase fails and the user stays non-premium.
        assertEquals(app.getString(R.string.popup_purchase_failed_body), subscribe(open()))
        assertFalse(PurchaseManager.isPremiumUser())
    }

    @Test fun grantedPurchaseMakesUserPremium() {
        // Granted before the screen opens, so the subscribe click finds it.
        val purchase = StandInPlayStore.grantPurchase("premium_yearly")
        val activity = open()
        assertEquals(app.getString(R.string.premium_purchase_success_body), subscribe(activity))
        assertEquals("premium_yearly", PurchaseManager.productId())
        // A successful subscribe also acknowledges the purchase.
        assertTrue(purchase.isAcknowledged)
        assertEquals(app.getString(R.string.premium_plan_premium_active), activity.binding.tvPurchaseGuideline.text)
    }

    @Test fun manageWithNoSavedLinkOpensPlaySubscriptions() {
        PurchaseManager.setPurchase("premium_yearly")
        // Removing the saved link makes the manage action fall back to Play's subscriptions page.
        app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().remove("SUBSCRIPTION_MANAGEMENT_URL").commit()
        val activity = open()
        activity.binding.tvSubscriptionAction.performClick()
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(activity).nextStartedActivity.dataString)
    }
}
