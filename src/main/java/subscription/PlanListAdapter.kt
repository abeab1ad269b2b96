package subscription

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import billing.ProductPlan
import ixvelio.app.remove.R
import ixvelio.app.remove.data.PremiumPlan

/**
 * The plan rows of the premium screen. Rows come from the store's plans ([plans]); the configured list given at
 * construction only names the best plans until the screen sets [bestPlanSkus] itself. A tap selects a row.
 */
class PlanListAdapter(
    initial: List<PremiumPlan>?,
    private val onSelect: (ProductPlan, Boolean) -> Unit,
) : RecyclerView.Adapter<PlanListAdapter.PlanViewHolder>() {

    /**
     * Null when no list is given; a best plan without an id adds "".
     */
    var bestPlanSkus: List<String>? = initial?.filter { it.isBest == true }?.map { it.productId.orEmpty() }

    var plans: List<ProductPlan> = emptyList()

    var selected: ProductPlan? = null

    /** Marks [plan] as chosen and reports it; byUser tells whether the user made the choice. */
    @SuppressLint("NotifyDataSetChanged")
    fun select(plan: ProductPlan, byUser: Boolean) {
        selected = plan
        // Every row rebinds, because the previously selected row must lose its highlight too.
        notifyDataSetChanged()
        // Runs after the redraw, with byUser false when the screen picks the plan itself.
        onSelect(plan, byUser)
    }

    override fun getItemCount(): Int = plans.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder =
        PlanViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_plan, parent, false))

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val plan = plans[position]
        holder.title.text = plan.trialPeriodName
        holder.price.text = plan.price
        // Rows match on product id, so a re-fetched plan list keeps the same row selected.
        holder.itemView.isSelected = plan.productId == selected?.productId
        holder.itemView.setBackgroundResource(
            if (holder.itemView.isSelected) R.drawable.bg_plan_row_selected else R.drawable.bg_plan_row,
        )
        // A new listener is set on every bind, so a recycled row always selects the plan it now
        // shows.
        holder.itemView.setOnClickListener { select(plan, true) }
    }

    class PlanViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvPlanTitle)
        val price: TextView = view.findViewById(R.id.tvPlanPrice)
    }
}
