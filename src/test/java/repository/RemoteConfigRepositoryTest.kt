/*
 * Checks RemoteConfigRepository's getters against config files written per test. activate
 * serializes the given key/value pairs as a JSON object into a temporary file, names it through
 * FirebaseRemoteConfig.FILE_PROPERTY, then fetches and activates it. The tests cover parsing,
 * fallbacks on missing keys and on broken JSON, and the version gate on app-open ads. They also
 * check that HomeViewModel reports remote config ready exactly once, whether the fetch or its
 * timeout finishes first. tearDown stops Koin and restores the config file the run named.
 */
package repository

import app.remove.home.FetchRemoteConfigJob
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import home.HomeViewModel
import ixvelio.app.remove.data.FetchConfig
import ixvelio.app.remove.data.NativeAdsConfig
import ixvelio.app.remove.data.PremiumPlan
import ixvelio.app.remove.data.ReferrerAdsConfig
import ixvelio.app.remove.data.RemoveObjectConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigRepositoryTest {
    /**
     * TemporaryFolder removes the files written by activate after each test.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Read when the instance is built, before any test changes the property.
     */
    private val runFile: String? = System.getProperty(FirebaseRemoteConfig.FILE_PROPERTY)

    @After
    fun tearDown() {
        stopKoin()
        activateFile(runFile) // back to the run's own config file, if it names one
    }

    private fun activateFile(path: String?) {
        if (path == null) System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        else System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, path)
        // A zero minimum interval makes every activation fetch again instead of reusing the last
        // values.
        Firebase.remoteConfig.setConfigSettingsAsync(remoteConfigSettings { minimumFetchIntervalInSeconds = 0 })
        Firebase.remoteConfig.fetchAndActivate()
    }

    /** Writes the values to a config file, names it as a run does, and fetches and activates it. */
    private fun activate(vararg values: Pair<String, String>) =
        activateFile(tmp.newFile().apply { writeText(com.google.gson.Gson().toJson(mapOf(*values))) }.path)

    private fun assertDefaults() = with(RemoteConfigRepository) {
        assertEquals(FetchConfig.defaultConfig, getFetchConfig())
        assertEquals(ReferrerAdsConfig.defaultConfig, getReferrerAdsConfig())
        assertEquals(RemoveObjectConfig.default_, getRemoveObjectConfig())
        // Plans and version config have no default object and come back null.
        assertNull(getPremiumPlans())
        assertNull(getVersionConfig())
    }

    @Test
    fun gettersParseTheirValues() = with(RemoteConfigRepository) {
        activate(
            "CONFIG" to """{"fetchIntervalInHours":1,"fetchTimeoutInSeconds":2,"saveImageLocalEnable":true}""",
            "PREMIUM_PLANS" to """[{"productId":"weekly"},{"productId":"yearly","isBest":true}]""",
            "REFERRER_ADS_CONFIG" to """{"hideAdsAfterSession":4,"interstitialAdsExitAppEnabled":true}""",
            "REMOVE_OBJECT_CONFIG" to """{"standardDimension":800}""",
            "VERSION_ENABLE_ADMOB" to "3.0.0",
            "NATIVE_ADS" to """{"enable":true,"imagePickerEnabled":true}""",
        )
        // Values 1 and 2 fill FetchConfig's first two fields by position.
        assertEquals(FetchConfig(1, 2, saveImageLocalEnable = true), getFetchConfig())
        assertEquals(listOf(PremiumPlan("weekly"), PremiumPlan("yearly", true)), getPremiumPlans())
        assertEquals(ReferrerAdsConfig(4, interstitialAdsExitAppEnabled = true), getReferrerAdsConfig())
        // standardDimension from REMOVE_OBJECT_CONFIG is read back through getStandardDimension2.
        assertEquals(800, getStandardDimension2())
        assertEquals(NativeAdsConfig(enable = true, imagePickerEnabled = true), getNativeAdsConfig())
    }

    @Test
    fun gettersFallBackOnMissingKeys() {
        activate()
        assertDefaults()
    }

    @Test
    fun gettersFallBackOnBrokenJson() {
        // A truncated object, so every getter below must fail to parse and fall back.
        val broken = "{\"oops\":"
        activate("CONFIG" to broken, "PREMIUM_PLANS" to broken, "REFERRER_ADS_CONFIG" to broken,
            "REMOVE_OBJECT_CONFIG" to broken, "VERSION_CONFIG" to broken)
        assertDefaults()
    }

    @Test
    fun adsOnlyOnceTheAppReachesTheRemoteVersion() {
        // Ads are expected for 2.9.9, 3.0.0 and an empty version, and not for 3.1.0; the version
        // is the assert message, so a failure names the case.
        for ((version, on) in listOf("2.9.9" to true, "3.0.0" to true, "3.1.0" to false, "" to true)) {
            activate("VERSION_ENABLE_ADMOB" to version, "APP_OPEN_ADS" to """{"enable":true}""")
            assertEquals(version, on, RemoteConfigRepository.getAppOpenAdsConfig() != null)
        }
    }

    /** Runs the fetch with the timeout task started first, and counts the onTimeout calls. */
    private fun onTimeoutCalls(timeoutSeconds: Int): Int {
        activate("CONFIG" to """{"fetchIntervalInHours":0,"fetchTimeoutInSeconds":$timeoutSeconds}""")
        // The view model comes from the Koin context the application started for this test.
        val viewModel = GlobalContext.get().get<HomeViewModel>()
        // The filter lets only ready states through, and the test observer records them, so its
        // count is the number of onTimeout outcomes.
        val ready = viewModel.state.filter { it.remoteConfigReady }.test()
        // Unconfined runs the timeout task at once up to its delay: a 0 s timeout ends before the fetch does.
        runBlocking { FetchRemoteConfigJob.FetchConfigWaiter(viewModel)(CoroutineScope(Dispatchers.Unconfined)) }
        Thread.sleep(1500) // past a 1 s timeout the fetch beat
        // Counts ready states seen during the run and the sleep; a second report from the slower
        // task would make this 2.
        return ready.values().size
    }

    @Test
    fun onTimeoutOnceWhenFetchEndsFirst() = assertEquals(1, onTimeoutCalls(1))

    @Test
    fun onTimeoutOnceWhenTimeoutEndsFirst() = assertEquals(1, onTimeoutCalls(0))
}
