/*
 * Either a Success carrying data or the one Failure object, which fits any T.
 */
package repository

sealed class SubscriptionResult<out T> {
    data class Success<out T>(val data: T) : SubscriptionResult<T>()

    object Failure : SubscriptionResult<Nothing>()
}
