package home

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/** Logs an error of the home state stream. */
object StateErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // This only logs; an Rx stream that errors ends, and nothing resubscribes here.
        Timber.e(t, "home state")
    }
}
