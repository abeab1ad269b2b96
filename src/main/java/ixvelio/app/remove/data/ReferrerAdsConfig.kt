package ixvelio.app.remove.data

/** The remote "REFERRER_ADS_CONFIG" value: when interstitial ads show, and after how many sessions they stop. */
data class ReferrerAdsConfig(
    val hideAdsAfterSession: Int? = null,
    val interstitialAdsExitAppEnabled: Boolean = false,
    val interstitialAdsSelectRemoveObjectImageEnabled: Boolean = false,
) {
    companion object {
        /**
         * hideAdsAfterSession stays null here, and both interstitial switches are off.
         */
        val defaultConfig = ReferrerAdsConfig()
    }
}
