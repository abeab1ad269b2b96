package ixvelio.app.remove.data

/**
 * The remote "CONFIG" value: how remote config is fetched, and the general app switches read under
 * other names (config.RemoteConfigManager.getConfig(), repository.RemoteConfig.getAppConfig()).
 */
data class FetchConfig(
    val fetchIntervalInHours: Long? = null,
    val fetchTimeoutInSeconds: Long? = null,
    val enableAppCheck: Boolean? = null,
    val jwtDurationInMinutes: Int? = null,
    val hideSuggestionImagesAfterSaved: Int? = null,
    val saveImageLocalEnable: Boolean = false,
) {
    companion object {
        /**
         * Every nullable field is set here, so readers of this default need no null fallback.
         * Example: refetch every 12 hours, with a 5-second fetch timeout.
         */
        val defaultConfig = FetchConfig(
            fetchIntervalInHours = 12,
            fetchTimeoutInSeconds = 5,
            enableAppCheck = false,
            jwtDurationInMinutes = 5,
            hideSuggestionImagesAfterSaved = 3,
            saveImageLocalEnable = false,
        )
    }
}
