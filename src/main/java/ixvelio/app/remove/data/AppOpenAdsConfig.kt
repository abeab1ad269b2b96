package ixvelio.app.remove.data

/** The remote "APP_OPEN_ADS" value. */
data class AppOpenAdsConfig(val enable: Boolean? = null)
