package home

import android.view.View
import app.listeners.PopupClickListener
import app.ui.click.ShareClickListener
import billing.PurchaseManager
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/**
 * The subscription action under the plans: a premium user manages the subscription (ShareClickListener's
 * premium-screen branch), a free user restores a purchase (PopupClickListener's premium-screen branch).
 */
class PurchaseClickListener(private val activity: PremiumPlanActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The premium check runs at each click, so a purchase made while this screen is open
        // switches the branch taken.
        if (PurchaseManager.isPremiumUser()) {
            ShareClickListener(activity, 4).onClick(view)
        } else {
            PopupClickListener(activity, 4).onClick(view)
        }
    }
}
