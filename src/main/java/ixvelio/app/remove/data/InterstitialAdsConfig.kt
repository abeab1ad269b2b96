package ixvelio.app.remove.data

/** The remote "INTERSTITIAL_ADS" value: an interstitial shows after the afterRemoveTimes + 1-th erase. */
data class InterstitialAdsConfig(val enable: Boolean? = null, val afterRemoveTimes: Int? = null)
