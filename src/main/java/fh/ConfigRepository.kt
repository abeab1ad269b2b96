package fh

import ixvelio.app.remove.data.FetchConfig
import repository.RemoteConfigRepository

/** FetchRemoteConfigJob's name for RemoteConfigRepository. */
object ConfigRepository {
    suspend fun fetch() = RemoteConfigRepository.fetch()

    fun config(): FetchConfig? = RemoteConfigRepository.getFetchConfig()
}
