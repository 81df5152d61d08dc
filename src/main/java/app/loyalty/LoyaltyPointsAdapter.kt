/*
 * Builds the paged list of a profile's loyalty records with their point totals, and opens a points
 * history screen when a page is clicked. refreshPoints gets the matching records from the
 * companion's fetchLoyaltyPoints and pairs each one with a points value from the profile's
 * userPoints. It wraps each pair in a LoyaltyPointsVm and hands the list to setItems, which stores
 * it and rebinds the pager holder if one exists. createViewHolder wires onPointsClick into every
 * holder it creates, so page clicks come back here.
 */
package app.loyalty

import android.content.Context
import android.view.ViewGroup
import app.action2.ActionFactory
import app.booking.Loyalty
import app.component.ViewComponent
import app.database.repository.EntityCache
import app.launcher.ActivityLauncher
import app.profile2.PointsHistoryComponent
import app.profile3.Profile
import app.res.StringResources
import app.ui.base.BindableItem

class LoyaltyPointsAdapter(
    private val user: Profile,
    private val component: ViewComponent
) : BindableItem<List<LoyaltyPointsVm>, LoyaltyPointsPagerViewHolder>() {

    override fun createViewHolder(ctx: Context, parent: ViewGroup?) =
        LoyaltyPointsPagerViewHolder.create(ctx, parent)
            .apply { onPageSelected = this@LoyaltyPointsAdapter::onPointsClick }

    /**
     * The item is shown only when there is at least one view model, so an empty list hides it.
     */
    override fun isDisplayable(data: List<LoyaltyPointsVm>) = data.isNotEmpty()

    fun refreshPoints() {
        val loyaltyPoints = fetchLoyaltyPoints(user)
        // Only the first userPoints entry with a non-empty entities list is used. When there is no
        // such entry, every record gets 0 points.
        val pointsAsEntities = user.userPoints
            .firstOrNull { !it.entities.isNullOrEmpty() }
            ?.entities
            ?: emptyList()

        // A record gets 0 points when no entity has a contentId equal to its id and a contentType
        // of "loyalty".
        val loyaltyPointsVms = loyaltyPoints.map { loyalty ->
            val points = pointsAsEntities.find { it.contentId == loyalty.id && it.contentType == "loyalty" }?.points ?: 0
            LoyaltyPointsVm.create(component.currentActivity, loyalty, points)
        }

        setItems(loyaltyPointsVms)
    }

    private fun onPointsClick(item: LoyaltyPointsItem) {
        item.let { model ->
            val ctx = model.model
            val title = component.currentActivity
                .getString(StringResources.vin_shassi_slide_item_title, ctx.uniqueCode)
            ActivityLauncher.launch(
                ActionFactory.componentAction(
                    PointsHistoryComponent.create(user.entity, ctx.loyaltyId), title),
                component
            )
        }
    }

    fun setItems(data: List<LoyaltyPointsVm>) {
        // setData stores the list first. Before a holder exists the cast yields null, so binding
        // is skipped.
        super.setData(data)
        (viewHolder as LoyaltyPointsPagerViewHolder?)?.bindPoints(data)
    }

    companion object LoyaltyPointsRepository {

        /**
         * Keeps only cached "loyalty" entities whose author is this profile and whose id also
         * appears among the profile's "loyalty" relationships. For example, a record with author 7
         * and id 3 is kept for user 7 only if relationship id 3 is present.
         */
        fun fetchLoyaltyPoints(user: Profile): List<Loyalty> {
            val loyalties = EntityCache().getAllByType("loyalty")
                .map(::Loyalty)
            val userId = user.id
            val recordIds = user.advancedRelationships
                .filter { it.type == "loyalty" }
                .map { it.id }
            return loyalties
                .filter { it.author == userId }
                .filter { it.id in recordIds }
        }
    }
}
