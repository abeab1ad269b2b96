package base

import android.content.Context
import androidx.lifecycle.ViewModel
import event.EditorEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import network.ApiService
import repository.BitmapHandler
import repository.SubscriptionRepository

/** What every screen's view model shares: the staged image, the subscription state, the context and the API. */
open class BaseViewModel(
    open var bitmapHandler: BitmapHandler,
    open var subscriptionRepository: SubscriptionRepository,
    open var context: Context,
    open var call: ApiService,
) : ViewModel() {

    /** A failed operation: an API or app error code and the action to offer again. */
    data class Error(val errorCode: Int, val action: EditorEvent)

    /**
     * No replay: an error emitted with no collector is lost; up to 8 wait for a slow collector
     * before emit suspends.
     */
    private val errorsChannel = MutableSharedFlow<Error>(extraBufferCapacity = 8)
    val errors: SharedFlow<Error> = errorsChannel.asSharedFlow()

    /** Hands the error to the screen, which shows it and may retry the action. */
    suspend fun handleError(errorCode: Int, action: EditorEvent) {
        errorsChannel.emit(Error(errorCode, action))
    }

    /** A screen the view model asks for; BaseActivity opens it. */
    enum class Navigation { EDITOR, ENHANCE, RESTYLE, PREMIUM }

    /**
     * Buffered: each request reaches one collector only, and send suspends once the buffer is
     * full.
     */
    private val navigationChannel = Channel<Navigation>(Channel.BUFFERED)

    /** Kept until the screen is started to receive it. */
    val navigation: Flow<Navigation> = navigationChannel.receiveAsFlow()

    suspend fun navigate(screen: Navigation) = navigationChannel.send(screen)
}
