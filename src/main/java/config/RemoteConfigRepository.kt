package config

import ixvelio.app.remove.data.NativeAdsConfig

/** The save-finish dialog's name for the remote "NATIVE_ADS" value; served by repository.RemoteConfigRepository. */
object RemoteConfigRepository {
    fun fetch(): NativeAdsConfig? = repository.RemoteConfigRepository.getNativeAdsConfig()
}
