package menu

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.screen.home.HomeActivity

/** A tap on the home logo is only recorded. */
class LogoClickListener(private val activity: HomeActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The event goes out on every tap with an empty parameter bundle.
        Firebase.analytics.logEvent("HOMEPAGE_CLICK_LOGO", Bundle())
    }
}
