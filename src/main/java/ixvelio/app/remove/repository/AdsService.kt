package ixvelio.app.remove.repository

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import ixvelio.app.remove.IxveLioApplication
import timber.log.Timber

/** The app's ads (Google Mobile Ads) and the counters that decide when they show. */
object AdsService {

    /** Where an ad shows. */
    enum class AdsPosition {
        ON_REMOVE,
        IMAGE_PICKER,
    }

    /** Erases done; an interstitial may show after a number of them (remote "INTERSTITIAL_ADS"). */
    var deleteCount = 0

    /** Interstitials shown in this session. */
    var adShownCount = 0

    /** Set when the camera was opened, so coming back from it is not a new session. */
    var cameraOpened = false

    var interstitialOnRemove: InterstitialAd? = null

    var nativeAd: NativeAd? = null

    var savedImageNativeAd: NativeAd? = null

    /** Shows the loaded interstitial; onDismissed runs once it is closed, at once when there is none to show. */
    fun show(activity: Activity, adsPosition: AdsPosition, onDismissed: () -> Unit) {
        // IMAGE_PICKER has no interstitial here, so for it onDismissed always runs straight away.
        val ad = when (adsPosition) {
            AdsPosition.ON_REMOVE -> interstitialOnRemove
            AdsPosition.IMAGE_PICKER -> null
        }
        if (ad == null) {
            onDismissed()
            return
        }
        // The callback is set before show, so a dismissal or a failure to show is always caught.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // An interstitial can show only once, so it is dropped here and a new one has to
                // be loaded before the next show.
                interstitialOnRemove = null
                onDismissed()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                interstitialOnRemove = null
                onDismissed()
            }
        }
        // The count is raised before show, so a show that then fails still counts.
        adShownCount++
        ad.show(activity)
    }

    /** Loads the native ad of the position into nativeAd; onLoaded gets it when it arrives. */
    fun load(adsPosition: AdsPosition, onLoaded: ((NativeAd) -> Unit)?) {
        // Each call builds a new loader, and the latest ad to arrive replaces nativeAd, whatever
        // its position.
        AdLoader.Builder(IxveLioApplication.instance, NATIVE_AD_UNIT_ID)
            .forNativeAd { ad ->
                nativeAd = ad
                // nativeAd is set even when onLoaded is null.
                onLoaded?.invoke(ad)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // A failure only logs, and nativeAd keeps its earlier ad.
                    Timber.tag("AdsService").i("No native ad for %s: %s", adsPosition, error.message)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** The app-open ad, once loaded; it shows when the app next comes to the foreground. */
    var appOpenAd: AppOpenAd? = null

    fun loadAppOpenAd() {
        AppOpenAd.load(
            IxveLioApplication.instance, APP_OPEN_AD_UNIT_ID, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // The ad is held until appOpenAdShower shows it.
                    appOpenAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Timber.tag("AdsService").i("No app-open ad: %s", error.message)
                }
            }
        )
    }

    /** Shows the loaded app-open ad over the first screen that starts when the app comes to the foreground. */
    private val appOpenAdShower = object : Application.ActivityLifecycleCallbacks {
        private var startedScreens = 0

        override fun onActivityStarted(activity: Activity) {
            // The post-increment compares the old count, so only the first screen started from the
            // background shows the ad. Example: A starts (0 to 1) and shows it, B starts over it
            // (1 to 2) and does not, both stop (back to 0), and the next start shows again.
            if (startedScreens++ == 0) appOpenAd?.let {
                // The ad is cleared before it shows, so it shows only once; a later foreground
                // needs a new load.
                appOpenAd = null
                it.show(activity)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            startedScreens--
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** From now on the loaded app-open ad shows when the app comes to the foreground (registered once). */
    fun observeAppOpenAd() {
        // Unregistering first means a second call does not register the callbacks twice.
        IxveLioApplication.instance.unregisterActivityLifecycleCallbacks(appOpenAdShower)
        IxveLioApplication.instance.registerActivityLifecycleCallbacks(appOpenAdShower)
    }

    /** Google's sample unit ids for native and app-open ads. */
    private const val NATIVE_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110"
    private const val APP_OPEN_AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921"
}
