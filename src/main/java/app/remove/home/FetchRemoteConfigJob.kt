/*
 * Fetches the remote config with a timer running beside it; the timer and the fetch share a flag,
 * so the home view model gets onTimeout from whichever ends first.
 */
package app.remove.home

import repository.RemoteConfigRepository
import home.HomeViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FetchRemoteConfigJob(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() = coroutineScope {
        FetchConfigWaiter(viewModel).invoke(this)
    }

    class FetchConfigWaiter(private val viewModel: HomeViewModel) {
        // Set once the timeout task has notified the view model, so it is not notified again.
        private val timeoutFlag = Ref.BooleanRef()
        suspend operator fun invoke(
            coroutineScope: CoroutineScope,
        ) {
            val timeoutJob = coroutineScope.launch {
                TimeoutTask(viewModel, timeoutFlag)()
            }
            RemoteConfigRepository.fetch()
            // Cancelling lets the enclosing coroutineScope return now instead of waiting out the
            // delay.
            timeoutJob.cancel()
            if (!timeoutFlag.element) viewModel.onTimeout()
        }

        class TimeoutTask(private val viewModel: HomeViewModel, private val timeoutFlag: Ref.BooleanRef) {
            suspend operator fun invoke() {
                // Waits the configured timeout, or 3 seconds when it is null; for example, 5 gives
                // 5000 ms.
                delay((RemoteConfigRepository.getFetchConfig().fetchTimeoutInSeconds ?: 3L) * 1000)
                viewModel.onTimeout()
                // Set after notifying, so the fetch path skips its own onTimeout call.
                timeoutFlag.element = true
            }
        }
    }
}
