/*
 * Routes taps on a row's close icon to the callback and passes it the access model behind that
 * row. onBind returns null for any holder that is not an AccessItemViewHolder, so those rows get
 * no click hook.
 */
package app.access.picker

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import access.picker.WorkshopAccessModel

class AccessItemCloseHandler(private val closeListener: (WorkshopAccessModel) -> Unit) : ClickEventHook<AccessListItem>() {
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        return (viewHolder as? AccessItemViewHolder)?.binding?.closeIcon
    }

    override fun onClick(
        v: View,
        pos: Int,
        fastAdapter: FastAdapter<AccessListItem>,
        item: AccessListItem
    ) {
        closeListener(item.model.accessModel)
    }
}
