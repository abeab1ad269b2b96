package ixvelio.app.remove.network.model

/**
 * The outcome of an API call (see api.callApiCatching): the response body, or an error code, which is the
 * HTTP status for an answered call or one of the codes below when no answer came.
 */
sealed class CustomResult<out T> {
    data class Success<out T>(val data: T) : CustomResult<T>()

    /**
     * 1000 and 1600 lie outside the HTTP status range of 100 to 599, so they never clash with the
     * code of an answered call.
     */
    data class Error(val errorCode: Int) : CustomResult<Nothing>() {
        companion object {
            /** The call failed without an answer, for an unknown reason. */
            const val UNKNOWN = 1000

            /** The device has no network. */
            const val NO_INTERNET = 1600
        }
    }
}
