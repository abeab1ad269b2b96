package remoteconfig

import ixvelio.app.remove.data.FetchConfig
import repository.RemoteConfigRepository

/** The picker grid's name for the remote "CONFIG" value; served by RemoteConfigRepository. */
object RemoteConfigManager {
    fun getConfig(): FetchConfig = RemoteConfigRepository.getFetchConfig()
}
