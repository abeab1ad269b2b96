/*
 * Shows a premium subscription screen: a backdrop pager with dot indicators that advances on a
 * timer, a list of plans whose selection rewrites the guideline text and subscribe button, and
 * close, subscribe and action buttons. onCreate builds the views and the plan adapter. Then, while
 * the activity is at least STARTED, it collects the view model's plan list and purchase event
 * flows through two nested collectors that reach back into the activity's binding and adapter.
 * Both lateinit fields must therefore be assigned before collection starts. Finally it seeds the
 * plan state from PurchaseManager.
 */
package ixvelio.app.remove.screen.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.iterator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import billing.PurchaseManager
import click.CloseClickListener
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import databinding.PremiumPurchaseBinding
import home.PlanStateObserver
import home.PurchaseClickListener
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import listeners.SubscribeListener
import observers.PurchaseStateObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import billing.ProductPlan
import repository.PlanRepository
import scroll.AutoScrollRunnable
import ixvelio.app.remove.R
import subscription.PlanListAdapter
import premium.PremiumPlanState
import subscription.PurchaseEvent

class PremiumPlanActivity : BaseActivity() {
    override val viewModel: PremiumPlanState by viewModel()

    lateinit var binding: PremiumPurchaseBinding

    lateinit var adapter: PlanListAdapter

    /**
     * Lets the dispatcher handle the back press first, then records the back event.
     */
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
        Firebase.analytics.logEvent("PREMIUM_PLAN_CLICK_BACK", Bundle())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string, so the launch event always carries a "source"
        // key.
        val source = intent.getStringExtra("source").orEmpty()
        Firebase.analytics.logEvent("PREMIUM_PLAN_LAUNCH", Bundle().apply { putAll(bundleOf("source" to source)) })

        // Inflated without a parent; the root is attached later by setContentView.
        binding = PremiumPurchaseBinding.bind(layoutInflater.inflate(R.layout.activity_premium_purchase, null, false))
        binding.backdropPager.adapter = BackdropAdapter()
        // On each page change, every indicator child is reset to the inactive dot, then the child
        // at the selected position is marked active. This expects one indicator child per backdrop
        // page.
        binding.backdropPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                for (item in binding.backdropSliderIndicator) {
                    item.setBackgroundResource(R.drawable.inactive_dot)
                }
                binding.backdropSliderIndicator.getChildAt(position).run {
                    setBackgroundResource(R.drawable.active_dot)
                }
            }
        })
        binding.btnSubscribe.setOnClickListener(SubscribeListener(this, 4))
        // Draw the content behind a transparent status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = 0
        setContentView(binding.root)
        binding.ibClose.setOnClickListener(CloseClickListener(this, 3))

        // isTracking decides only whether the selection is logged; the guideline and button text
        // are updated either way.
        adapter = PlanListAdapter(PlanRepository.premiumPlans()) { plan, isTracking ->
            if (isTracking) {
                val productId = plan.productId
                Firebase.analytics.logEvent(
                    "PREMIUM_PLAN_SELECT_PRODUCT",
                    Bundle().apply { putAll(bundleOf("product_id" to productId)) },
                )
            }
            // Without a trial, only the guideline text changes; the button keeps whatever text it
            // last had.
            if (!plan.hasTrial) {
                binding.tvPurchaseGuideline.text = getString(R.string.premium_plan_prompt_cancel_anytime)
            } else {
                // A non-numeric trial length falls back to 3, e.g. "7" gives 7 and "" gives 3.
                val trialDays = plan.trialDays.toIntOrNull() ?: 3
                val priceString = plan.price
                // Only the first character is lowercased, so "Month" becomes "month" and the text
                // reads "<price> month".
                val pricePeriod = plan.trialPeriodName.replaceFirstChar { it.lowercase(Locale.getDefault()) }
                binding.tvPurchaseGuideline.text =
                    getString(
                        R.string.premium_plan_subscription_selected_trial_policy,
                        trialDays,
                        "$priceString $pricePeriod",
                    )
                binding.btnSubscribe.text = getString(R.string.premium_plan_subscribe_button_with_trial, trialDays)
            }
        }
        binding.tvSubscriptionAction.setOnClickListener(PurchaseClickListener(this, 1))
        binding.rvSubscription.setAdapter(adapter)
        binding.rvSubscription.setLayoutManager(LinearLayoutManager(this, 1, false))
        // repeatOnLifecycle cancels the three child coroutines when the activity stops and
        // relaunches them on start, so collection and the timer run only while it is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.planList.collect(collector = PlanListCollector(this@PremiumPlanActivity))
                }
                launch {
                    viewModel.purchaseEvents.collect(collector = PurchaseEventCollector(this@PremiumPlanActivity))
                }
                // Flips the backdrop pager every 3 seconds.
                launch {
                    while (true) {
                        delay(3000)
                        // With no adapter, 2 items are assumed. With the two backdrop images,
                        // maxSlide is 1, so the pager goes from 1 to 0 and from 0 to 1.
                        val maxSlide = (binding.backdropPager.adapter?.itemCount ?: 2) - 1
                        val backdropIndex = when (binding.backdropPager.currentItem) {
                            maxSlide -> 0
                            else -> 1
                        }
                        binding.backdropPager.setCurrentItem(backdropIndex)
                    }
                }
            }
        }

        // Both observers are bound to this activity's lifecycle and only receive values while it
        // is active.
        viewModel.planState.observe(this, PlanStateObserver(this))
        viewModel.purchaseState.observe(this, PurchaseStateObserver(this))

        // Assigning the value here drives PlanStateObserver once at startup. It passes 2 for
        // premium users and 1 otherwise, together with the current product id.
        viewModel.planState.value =
            if (PurchaseManager.isPremiumUser()) {
                PremiumPlanState.ScreenState(2, PurchaseManager.productId())
            } else {
                PremiumPlanState.ScreenState(1, PurchaseManager.productId())
            }
    }

    /**
     * Supplies a fixed list of two backdrop drawables to the pager.
     */
    class BackdropAdapter : RecyclerView.Adapter<BackdropAdapter.BackdropViewHolder>() {
        private val images = listOf(R.drawable.bg_premium_image_1, R.drawable.bg_premium_image_2)

        override fun getItemCount(): Int = images.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): BackdropViewHolder =
            BackdropViewHolder(
                image =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_premium_backdrop,
                        parent,
                        false,
                    ),
            )

        override fun onBindViewHolder(
            holder: BackdropViewHolder,
            position: Int,
        ) {
            // The cast requires the root of view_premium_backdrop to be an ImageView; any other
            // root type throws ClassCastException here.
            val resId = images[position]
            (holder.image as ImageView).setImageResource(resId)
        }

        class BackdropViewHolder(
            val image: View,
        ) : RecyclerView.ViewHolder(image)
    }

    /**
     * Receives each emitted plan list and preselects the first plan marked as best.
     */
    private class PlanListCollector(
        private val activity: PremiumPlanActivity,
    ) : FlowCollector<List<ProductPlan>> {
        override suspend fun emit(value: List<ProductPlan>) {
            activity.adapter.run {
                // Best SKUs are recomputed from the repository on every emission; a null
                // repository list leaves this null, so nothing is preselected.
                bestPlanSkus = PlanRepository.premiumPlans()?.filter { it.isBest == true }?.map { it.productId.orEmpty() }
                plans = value
                // The first emitted plan whose productId is among the best SKUs is selected; if
                // none matches, selected is null and select is skipped.
                selected = value.find { bestPlanSkus?.contains(it.productId) ?: false }
                notifyDataSetChanged()
                selected?.let { select(it, false) }
                notifyDataSetChanged()
                // Scrolling is posted 200 ms later, giving the list time to lay out the new data.
                activity.binding.scrollView.postDelayed(AutoScrollRunnable(activity, 1), 200)
            }
        }
    }

    private class PurchaseEventCollector(
        private val activity: PremiumPlanActivity,
    ) : FlowCollector<PurchaseEvent> {
        /**
         * Maps each purchase event to a loading, dialog or success action on the activity.
         */
        override suspend fun emit(value: PurchaseEvent) {
            when (value) {
                // None still shows the loading indicator, just with an empty message.
                PurchaseEvent.None -> {
                    activity.showLoading("")
                }

                PurchaseEvent.Restored -> {
                    activity.hideLoading()
                }

                PurchaseEvent.Processing -> {
                    activity.showLoading(activity.getString(R.string.label_purchase_processing))
                }

                // The failure is logged only when a plan is selected, but the failure dialog is
                // shown in every case.
                PurchaseEvent.Failed -> {
                    activity.adapter.selected?.let {
                        val productId = it.productId
                        Firebase.analytics.logEvent(
                            "POPUP_PURCHASED_FAILED",
                            Bundle().apply { putAll(bundleOf("product_id" to productId)) },
                        )
                    }
                    activity.showMessageDialog(
                        activity.getString(R.string.popup_purchase_failed_title),
                        activity.getString(R.string.popup_purchase_failed_body),
                        onDismiss = {},
                    )
                }

                PurchaseEvent.Success -> {
                    activity.onPurchaseSuccess()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * The "source" extra set here is read back in onCreate for the launch event.
         */
        fun newIntent(
            context: Context,
            src: String,
        ): Intent = Intent(context, PremiumPlanActivity::class.java).putExtra("source", src)
    }
}
