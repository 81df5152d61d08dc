/*
 * Holds the views of one pager row: a LoyaltyViewHolder around the loyalty_item view and a
 * PointsViewHolder made from the points view. Both views are looked up once, when the holder is
 * built.
 */
package app.loyalty

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loyalty2.LoyaltyViewHolder
import app.profile2.PointsViewHolder
import app.res.ResourceIds

class LoyaltyPointsViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val loyaltyItem = LoyaltyViewHolder(
        itemView.findViewById<View>(
            ResourceIds.loyalty_item
        )
    )

    val pointsHolder = PointsViewHolder.factory.createFromRoot(itemView.findViewById<View>(
        ResourceIds.points))

}
