package ixvelio.app.remove.repository

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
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
    fun interstitialAd(activity: Activity, adsPosition: AdsPosition, onDismissed: () -> Unit) {
        val ad = when (adsPosition) {
            AdsPosition.ON_REMOVE -> interstitialOnRemove
            AdsPosition.IMAGE_PICKER -> null
        }
        if (ad == null) {
            onDismissed()
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                interstitialOnRemove = null
                onDismissed()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                interstitialOnRemove = null
                onDismissed()
            }
        }
        adShownCount++
        ad.show(activity)
    }

    fun show(activity: Activity, adsPosition: AdsPosition, onDone: () -> Unit) =
        interstitialAd(activity, adsPosition, onDone)

    /** Loads the native ad of the position into nativeAd; onLoaded gets it when it arrives. */
    fun load(adsPosition: AdsPosition, onLoaded: ((NativeAd) -> Unit)?) {
        AdLoader.Builder(IxveLioApplication.instance, NATIVE_AD_UNIT_ID)
            .forNativeAd { ad ->
                nativeAd = ad
                onLoaded?.invoke(ad)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Timber.tag("AdsService").i("No native ad for %s: %s", adsPosition, error.message)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** Google's sample unit id for native ads. */
    private const val NATIVE_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110"
}
