/*
 * Binds a click hook to the website view of organization rows. On a tap, it reads the row's link
 * through a Speaker wrapper and opens it with the hosting activity.
 */
package company

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ModelItemAdapter
import app.booking.Speaker
import app.event.list.BaseListItem
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import app.json.ShareHelper
import app.ui.holder2.OrganizationViewHolder

// Opens the company's link when its website view is tapped.
class CompanyClickHandler(
    private val activity: Activity,
) : ClickEventHook<ModelItemAdapter>() {

    /**
     * Only OrganizationViewHolder rows return their website view; any other holder yields null, so
     * no listener is attached to it.
     */
    override fun onBind(viewHolder: RecyclerView.ViewHolder) =
        (viewHolder as? OrganizationViewHolder)?.website

    override fun onClick(
        v: View,
        position: Int,
        fastAdapter: FastAdapter<ModelItemAdapter>,
        item: ModelItemAdapter,
    ) {
        // The model must be a BaseListItem; any other model makes this cast throw.
        val listItem = item.model as BaseListItem
        ShareHelper.openWebLink(activity, Speaker(listItem.entity).link)
    }

}
