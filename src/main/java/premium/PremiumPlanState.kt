package premium

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import billing.BillingManager
import billing.ProductPlan
import billing.PurchaseManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import network.ApiService
import repository.ImageRepository
import repository.PlanRepository
import repository.SubscriptionResult
import repository.UserRepository
import subscription.PurchaseEvent

/** The premium plans screen's view model. */
class PremiumPlanState(
    userRepository: UserRepository,
    imageRepository: ImageRepository,
    application: Application,
    val billingManager: BillingManager,
    apiService: ApiService,
) : BaseViewModel(imageRepository, userRepository, application, apiService) {

    /** The plan the screen shows: code 2 for a premium user, 1 for a free one, with the subscribed product id. */
    data class ScreenState(val code: Int, val productId: String?)

    val planState = MutableLiveData<ScreenState>()

    /** The subscribed product id as it changes; null while the user is free. */
    val purchaseState: LiveData<String?> = PurchaseManager.premiumProduct.asLiveData()

    /**
     * BUFFERED lets the trySend in subscribe queue a failure while nobody collects; receiveAsFlow
     * gives each event to one collector only.
     */
    private val purchaseEventsChannel = Channel<PurchaseEvent>(Channel.BUFFERED)
    val purchaseEvents: Flow<PurchaseEvent> = purchaseEventsChannel.receiveAsFlow()

    /** The plans that remote "PREMIUM_PLANS" names, as the store details them; none when the store fails. */
    val planList: Flow<List<ProductPlan>> = flow {
        /**
         * Plans without a product id are dropped; a missing remote list asks the store for no ids.
         */
        val productIds = PlanRepository.premiumPlans()?.mapNotNull { it.productId }.orEmpty()
        val result = subscriptionRepository.getSubscriptions(productIds)
        /**
         * Any failure emits an empty list, so the screen shows no plans rather than an error.
         */
        emit((result as? SubscriptionResult.Success)?.data.orEmpty())
    }

    /** Starts the store's checkout for the plan; its outcome comes back as purchase events. */
    fun subscribe(activity: Activity, plan: ProductPlan) {
        // A missing offer token is sent as an empty string.
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(plan.productDetails).setOfferToken(plan.offerToken.orEmpty()).build())).build()
        // Only a failed launch is reported here; the checkout's own outcome arrives through
        // purchaseUpdates.
        if (billingManager.billingClient.launchBillingFlow(activity, params).responseCode != BillingClient.BillingResponseCode.OK) {
            purchaseEventsChannel.trySend(PurchaseEvent.Failed)
        }
    }

    init {
        // A paid checkout is acknowledged and makes the user premium; any other outcome is a failed purchase.
        viewModelScope.launch {
            billingManager.purchaseUpdates.collect { (result, purchases) ->
                val purchase = purchases?.firstOrNull()
                // A non-OK code, such as a cancelled checkout, or an update without purchases
                // counts as a failure. Only the first purchase of an update is used.
                if (result.responseCode != BillingClient.BillingResponseCode.OK || purchase == null) {
                    return@collect purchaseEventsChannel.send(PurchaseEvent.Failed)
                }
                purchaseEventsChannel.send(PurchaseEvent.Processing)
                // Play Billing refunds a purchase that stays unacknowledged, so a new purchase is
                // acknowledged before the user is made premium.
                if (!purchase.isAcknowledged) {
                    subscriptionRepository.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build())
                }
                // A purchase without a product sets null, which leaves the user free.
                PurchaseManager.setPurchase(purchase.products.firstOrNull())
                purchaseEventsChannel.send(PurchaseEvent.Success)
            }
        }
    }

    /** Looks the user's purchases up again; an active subscription makes the user premium. */
    suspend fun restorePurchase() {
        // None resets the screen before the lookup starts.
        purchaseEventsChannel.send(PurchaseEvent.None)
        val purchases = subscriptionRepository.getPurchases(context.packageName)
        // Only a PURCHASED entry counts. With none, or a failed query, setPurchase(null) makes the
        // user free.
        val active = purchases?.firstOrNull { it.first.purchaseState == Purchase.PurchaseState.PURCHASED }
        PurchaseManager.setPurchase(active?.first?.products?.firstOrNull())
        purchaseEventsChannel.send(PurchaseEvent.Restored)
    }
}
