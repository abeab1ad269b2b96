/*
 * Logs PREMIUM_PLAN_CLICK_CLOSE to Firebase Analytics with an empty parameter bundle, then
 * finishes the premium screen activity.
 */
package click

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/** The close button of the premium screen. */
class CloseClickListener(private val activity: PremiumPlanActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        Firebase.analytics.logEvent("PREMIUM_PLAN_CLICK_CLOSE", Bundle())
        activity.finish()
    }
}
