package config

import ixvelio.app.remove.data.FetchConfig
import repository.RemoteConfigRepository

/** The network code's name for the remote "CONFIG" value; served by RemoteConfigRepository. */
object RemoteConfigManager {
    /**
     * Reads through to the repository on every call; nothing is cached in this object.
     */
    fun getConfig(): FetchConfig = RemoteConfigRepository.getFetchConfig()
}
