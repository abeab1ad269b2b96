package logging

import timber.log.Timber

object Logger {
    /** Logs the message at debug level under the tag; the message is built only here. */
    fun buildLog(tag: String, message: () -> String) {
        // The lambda runs on every call, even when no Timber tree would print it.
        Timber.tag(tag).d(message())
    }
}
