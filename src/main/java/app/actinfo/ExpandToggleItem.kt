/*
 * Click hook on the act info title. Each tap flips an expanded flag held here, seeded once from
 * the constructor, and passes the new value to the listener, which the presenter uses to rebuild
 * its view model.
 */
package app.actinfo

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ExpandToggleItem(
    initialExpanded: Boolean,
    private val expandListener: (Boolean) -> Unit,
) : com.mikepenz.fastadapter.listeners.ClickEventHook<ActInfoItem>() {
    private var expanded = initialExpanded

    override fun onBind(
        viewHolder: RecyclerView.ViewHolder
    ): View? {
        // Other holder types return null, so the hook attaches only to ActInfoViewHolder titles.
        return (viewHolder as? ActInfoViewHolder)?.binding?.titleView
    }

    override fun onClick(
        v: View,
        position: Int,
        fastAdapter: com.mikepenz.fastadapter.FastAdapter<ActInfoItem>,
        item: ActInfoItem
    ) {
        toggle()
    }

    private fun toggle() {
        expanded = !expanded
        expandListener(expanded)
    }
}
