/*
 * Forwards two lookups to RemoteConfigRepository; only the ads config may be null.
 */
package repository

import ixvelio.app.remove.data.FetchConfig
import ixvelio.app.remove.data.InterstitialAdsConfig

/** The editor's name for RemoteConfigRepository. */
object RemoteConfig {
    fun getInterstitialAdsConfig(): InterstitialAdsConfig? = RemoteConfigRepository.getInterstitialAdsConfig()

    fun getAppConfig(): FetchConfig = RemoteConfigRepository.getFetchConfig()
}
