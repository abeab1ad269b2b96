package config

import ixvelio.app.remove.data.NativeAdsConfig
import ixvelio.app.remove.data.ReferrerAdsConfig
import repository.RemoteConfigRepository

/** The image picker's name for the ads values of remote config; served by RemoteConfigRepository. */
object RemoteConfig {
    fun adsConfig(): ReferrerAdsConfig = RemoteConfigRepository.getReferrerAdsConfig()

    /**
     * Unlike adsConfig this may be null, and callers must handle that.
     */
    fun nativeAdsConfig(): NativeAdsConfig? = RemoteConfigRepository.getNativeAdsConfig()
}
