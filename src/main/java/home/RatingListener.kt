package home

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.screen.home.HomeActivity
import ui.RatingDialog

/** A submitted rating is remembered (back then exits without asking again) and the exit flow runs. */
class RatingListener(private val activity: HomeActivity) : RatingDialog.Listener {
    override fun onRatingSubmitted(stars: Int) {
        Firebase.analytics.logEvent("POPUP_RATING_SUBMIT", Bundle().apply { putInt("stars", stars) })
        // apply() updates the in-memory preferences at once, so handleExitRequest can already read
        // the flag, though the disk write comes later.
        IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit()
            .putBoolean("submitted_rating", true).apply()
        activity.handleExitRequest()
    }
}
