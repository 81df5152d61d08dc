/*
 * Forwards clicks on the points section of a loyalty pager row to the supplied callback, passing
 * the clicked item.
 */
package app.loyalty

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

class LoyaltyPointsClickHandler(
    private val onPointsClick: (LoyaltyPointsItem) -> Unit
) : ClickEventHook<LoyaltyPointsItem>() {

    /**
     * Only a LoyaltyPointsViewHolder gets a click target. For any other holder this returns null
     * and no click is bound.
     */
    override fun onBind(viewHolder: RecyclerView.ViewHolder) =
        (viewHolder as? LoyaltyPointsViewHolder)
            ?.pointsHolder
            ?.root

    override fun onClick(
        v: View,
        position: Int,
        fastAdapter: FastAdapter<LoyaltyPointsItem>,
        item: LoyaltyPointsItem
    ) {
        onPointsClick.invoke(item)
    }
}
