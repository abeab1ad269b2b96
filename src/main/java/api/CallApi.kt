package api

import di2.NoConnectivityException
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.CancellationException
import retrofit2.Response
import timber.log.Timber

/**
 * Runs an API call: a successful answer with a body is Success(body); any other answer is Error(its HTTP
 * status); a call that gets no answer is Error(NO_INTERNET) when the device is offline, else Error(UNKNOWN).
 */
suspend fun <T> callApiCatching(block: suspend () -> Response<T>): CustomResult<T> = try {
    val response = block()
    val body = response.body()
    // A successful status with a null body is an error with that status code, e.g. a 204 gives
    // Error(204).
    if (response.isSuccessful && body != null) {
        CustomResult.Success(body)
    } else {
        CustomResult.Error(response.code())
    }
} catch (e: CancellationException) {
    // Rethrown so that cancelling the caller's coroutine still propagates and does not turn into
    // an Error.
    throw e
} catch (e: NoConnectivityException) {
    CustomResult.Error(CustomResult.Error.NO_INTERNET)
} catch (e: Exception) {
    Timber.tag("LogService").e(e, "API call failed")
    CustomResult.Error(CustomResult.Error.UNKNOWN)
}
