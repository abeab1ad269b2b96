package config

import ixvelio.app.remove.data.ReferrerAdsConfig
import repository.RemoteConfigRepository

/** Home's name for the remote "REFERRER_ADS_CONFIG" value; served by RemoteConfigRepository. */
object AppConfig {
    fun currentConfig(): ReferrerAdsConfig = RemoteConfigRepository.getReferrerAdsConfig()
}
