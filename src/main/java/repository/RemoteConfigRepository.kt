/*
 * Reads Firebase Remote Config values and turns each JSON-valued key into a typed config object
 * through Gson. fetch() applies the fetch interval, downloads and activates new values, then
 * publishes ad flags as Analytics user properties; until it completes, the getters see previously
 * activated or default values. Most getters fall back to a built-in default when a key fails to
 * parse. The native, app-open and interstitial getters, plus the version and restyle getters,
 * return null instead, and the three ad getters also return null whenever the isAdmobEnabled gate
 * is closed.
 */
package repository

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import debug.isLocalTest
import app.util.DeviceUtils.Companion.unboxOrFalse
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.tasks.await
import ixvelio.app.remove.data.AppOpenAdsConfig
import ixvelio.app.remove.data.AvailableTiersConfig
import ixvelio.app.remove.data.EnhanceImageConfig
import ixvelio.app.remove.data.FetchConfig
import ixvelio.app.remove.data.InterstitialAdsConfig
import ixvelio.app.remove.data.NativeAdsConfig
import ixvelio.app.remove.data.PremiumPlan
import ixvelio.app.remove.data.ReferrerAdsConfig
import ixvelio.app.remove.data.RemoveObjectConfig
import ixvelio.app.remove.data.RestyleConfig
import ixvelio.app.remove.data.VersionConfig
import timber.log.Timber
import versions.parseVersion

object RemoteConfigRepository {

    private val gson = Gson()

    private val configs: Map<String, FirebaseRemoteConfigValue> = Firebase.remoteConfig.all

    /**
     * The interval is read from the CONFIG key as currently activated, so a changed interval only
     * takes effect on the fetch after the one that activates it. A missing interval becomes 0
     * hours, so no fetch result is cached; for example, fetchIntervalInHours = 12 gives 43200
     * seconds.
     */
    suspend fun fetch() {
        try {
            val config = Firebase.remoteConfig
            val settings = remoteConfigSettings {
                minimumFetchIntervalInSeconds =
                    TimeUnit.HOURS.toSeconds(getFetchConfig().fetchIntervalInHours ?: 0L)
            }
            // The settings are awaited before fetchAndActivate so that the new interval governs
            // this fetch.
            config.setConfigSettingsAsync(settings).await()
            config.fetchAndActivate().await()

            // User properties are set after activation so they reflect the freshly activated
            // values. Each ad property is derived from its getter, which yields null when the
            // version gate is closed.
            Firebase.analytics.setUserProperty("ads_enabled", isAdmobEnabled().toString())
            Firebase.analytics
                .setUserProperty(
                    "native_ads_enabled",
                    getNativeAdsConfig()?.enable.unboxOrFalse().toString()
                )
            Firebase.analytics
                .setUserProperty(
                    "app_open_ads_enabled",
                    getAppOpenAdsConfig()?.enable.unboxOrFalse().toString()
                )
            Firebase.analytics
                .setUserProperty(
                    "interstitial_ads_enabled",
                    getInterstitialAdsConfig()?.enable.unboxOrFalse().toString()
                )
        } catch (e: Exception) {
            // Any failure in the settings, fetch or analytics steps is logged and swallowed, so
            // the app carries on with whatever values were already active.
            Timber.e(e)
            Timber.tag("LogService").e(
                null as Throwable?,
                "Something went wrong when setting up firebase, reason ${e.message}"
            )
        }
    }

    /**
     * The subclass captures the generic List<PremiumPlan> type, so Gson builds PremiumPlan
     * elements rather than untyped maps.
     */
    private class PremiumPlanListType : TypeToken<List<PremiumPlan>>()

    fun getFetchConfig() =
        parseConfig(Firebase.remoteConfig.getString("CONFIG"), FetchConfig::class.java) ?: FetchConfig.defaultConfig

    /**
     * Malformed JSON yields null rather than an empty list.
     */
    fun getPremiumPlans(): List<PremiumPlan>? {
        val value = Firebase.remoteConfig.getString("PREMIUM_PLANS")
        return try {
            Gson().fromJson<List<PremiumPlan>>(
                value,
                PremiumPlanListType().type
            )
        } catch (e: Exception) {
            null
        }
    }

    fun getAvailableTiersConfig() = parseConfig(
        Firebase.remoteConfig.getString("AVAILABLE_TIERS"),
        AvailableTiersConfig::class.java
    ) ?: AvailableTiersConfig.defaultConfig

    fun getReferrerAdsConfig() = parseConfig(
        Firebase.remoteConfig.getString("REFERRER_ADS_CONFIG"),
        ReferrerAdsConfig::class.java
    ) ?: ReferrerAdsConfig.defaultConfig

    fun getEnhanceImageConfig() = parseConfig(
        Firebase.remoteConfig.getString("ENHANCE_IMAGE_CONFIG"),
        EnhanceImageConfig::class.java
    ) ?: EnhanceImageConfig.defaultConfig

    /**
     * The gate is checked first, so a closed gate returns null even when NATIVE_ADS holds valid
     * JSON. The app-open and interstitial getters follow the same pattern.
     */
    fun getNativeAdsConfig() =
        if (!isAdmobEnabled()) null else parseConfig(
            Firebase.remoteConfig.getString("NATIVE_ADS"),
            NativeAdsConfig::class.java
        )

    fun getAppOpenAdsConfig() =
        if (!isAdmobEnabled()) null else parseConfig(
            Firebase.remoteConfig.getString("APP_OPEN_ADS"),
            AppOpenAdsConfig::class.java
        )

    fun getInterstitialAdsConfig() = if (!isAdmobEnabled()) null else parseConfig(
        Firebase.remoteConfig.getString("INTERSTITIAL_ADS"), InterstitialAdsConfig::class.java
    )

    /**
     * There is no fallback here, so an unparsable VERSION_CONFIG reaches callers as null.
     */
    fun getVersionConfig() =
        parseConfig(Firebase.remoteConfig.getString("VERSION_CONFIG"), VersionConfig::class.java)

    fun getRemoveObjectConfig() = parseConfig(
        Firebase.remoteConfig.getString("REMOVE_OBJECT_CONFIG"),
        RemoveObjectConfig::class.java
    ) ?: RemoveObjectConfig.default_

    fun getRestyleConfig() = parseConfig(
        Firebase.remoteConfig.getString("RESTYLE_IMAGE_CONFIG"),
        RestyleConfig::class.java
    )

    /**
     * 1200 is used only when the remove-object config, including its default, yields null or has
     * no standardDimension.
     */
    fun getStandardDimension2(): Int {
        return getRemoveObjectConfig()?.standardDimension ?: 1200
    }

    /**
     * This is the shared parser: any Gson exception, such as a malformed or mistyped value, is
     * swallowed and turned into null. Each getter then either substitutes its default or passes
     * the null on.
     */
    private fun <T : Any> parseConfig(value: String?, classOfT: Class<T>): T? = try {
        gson.fromJson(value, classOfT)
    } catch (e: Exception) {
        null
    }

    // Ads are on once this app's version, 3.0.0, reaches the remote threshold and this is not a local test run
    private fun isAdmobEnabled(): Boolean {
        val currentVersion = parseVersion("3.0.0")
        val remoteConfig = Firebase.remoteConfig
        val remoteConfigVersion =
            parseVersion(remoteConfig.getString("VERSION_ENABLE_ADMOB"))
        // For example, "2.9.9" enables ads and "3.1.0" disables them. A local test run always
        // disables them.
        return remoteConfigVersion <= currentVersion && !isLocalTest()
    }
}
