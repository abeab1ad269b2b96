package billing

import android.content.Context
import ixvelio.app.remove.IxveLioApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The app's one premium state: whether the user holds an active subscription and which product it is. Billing
 * (a checkout or a restore on the premium screen) writes it through [setPurchase]; screens read it.
 */
object PurchaseManager {
    private val state = MutableStateFlow<String?>(null)

    /** The subscribed product id, or null for a free user. */
    val premiumProduct: StateFlow<String?> = state.asStateFlow()

    /**
     * Any non-null product id counts as premium.
     */
    fun isPremiumUser(): Boolean = state.value != null

    fun productId(): String? = state.value

    /** Records the active subscription's product id, or null when the user holds none. */
    fun setPurchase(productId: String?) {
        // The state changes first; the URL is written only for a non-null id, so clearing the
        // purchase keeps the last stored URL.
        state.value = productId
        // The subscription's page in Play, which "manage subscription" (ShareClickListener) opens.
        val app = IxveLioApplication.instance
        productId?.let { app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit()
            .putString("SUBSCRIPTION_MANAGEMENT_URL",
                "https://play.google.com/store/account/subscriptions?sku=$it&package=${app.packageName}").apply() }
    }
}
