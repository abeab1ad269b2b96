/*
 * Logs the chosen plan's product id to Firebase Analytics, then hands the activity and the plan to
 * the view model's subscribe.
 */
package listeners

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/** The subscribe button: the store's checkout starts for the selected plan. */
class SubscribeListener(private val activity: PremiumPlanActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // With no plan selected, the tap is ignored and nothing is logged.
        val plan = activity.adapter.selected ?: return
        Firebase.analytics.logEvent("PREMIUM_PLAN_CLICK_SUBSCRIBE", Bundle().apply { putAll(bundleOf("product_id" to plan.productId)) })
        activity.viewModel.subscribe(activity, plan)
    }
}
