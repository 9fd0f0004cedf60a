package app.adapter

import android.graphics.Color
import com.android.billingclient.api.ProductDetails
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixlanix.superconnect.R

/** The Pro screen's plans (subscription offers): name and price, the chosen one marked. */
class ProAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_pro) {
    /** Called with the position of a tapped plan. */
    var onItemClick: ((Int) -> Unit)? = null

    private var selected = 0

    init {
        setOnItemClickListener { _, _, position ->
            selected = position
            notifyDataSetChanged()
            onItemClick?.invoke(position)
        }
    }

    override fun setList(list: Collection<Any>?) {
        selected = 0
        super.setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val offer = item as ProductDetails.SubscriptionOfferDetails
        val name = when (offer.basePlanId) {
            "sub-weekly" -> context.getString(R.string.week)
            "sub-monthly" -> context.getString(R.string.month)
            "sub-yearly" -> context.getString(R.string.year)
            else -> offer.basePlanId
        }
        holder.setText(R.id.tv_plan_name, name)
        holder.setText(R.id.tv_plan_price, offer.pricingPhases.pricingPhaseList[0].formattedPrice)
        val chosen = holder.layoutPosition == selected
        holder.itemView.isSelected = chosen
        holder.itemView.setBackgroundColor(if (chosen) Color.parseColor("#FFC107") else Color.parseColor("#1F808080"))
    }
}
