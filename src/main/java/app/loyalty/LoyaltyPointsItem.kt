/*
 * Binds one LoyaltyPointsVm into a pager row. The loyalty layout is filled through
 * LoyaltyListItem, then a points section gets a title built from the unique code and a formatted
 * score.
 */
package app.loyalty

import android.view.View
import app.loyalty2.LoyaltyListItem
import app.recycler.ModelItem
import app.res.LayoutIds
import app.res.StringResources

class LoyaltyPointsItem(
    model: LoyaltyPointsVm
) : ModelItem<LoyaltyPointsVm, LoyaltyPointsViewHolder>(model) {

    override val layoutRes =
        LayoutIds.view_loyalty_points_item

    override fun bindView(holder: LoyaltyPointsViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        val ctx = holder.itemView.context

        val entityVm = model.listLoyaltyVm
        LoyaltyListItem.bindView(ctx, entityVm, holder.loyaltyItem)

        // Turns the points section's loading state off before its texts are filled, so a reused
        // holder shows the new values rather than a loading state.
        holder.pointsHolder.setLoading(false)

        val pointsHolder = holder.pointsHolder

        pointsHolder.scoreSectionTitle.text = ctx.getString(
            StringResources.vin_shassi_slide_item_title, model.uniqueCode
        )

        pointsHolder.score.text = ctx.getString(
            StringResources.profile_score_amount, model.points
        )
    }

    override fun getViewHolder(v: View) = LoyaltyPointsViewHolder(v)
}
