package home

import timber.log.Timber

/** "Later" in the rating dialog: nothing is stored, so the dialog comes back on the next back press. */
object RatingCancelAction : () -> Unit {
    override fun invoke() {
        // Only a log line: unlike RatingListener, no preference is written.
        Timber.d("rating postponed")
    }
}
