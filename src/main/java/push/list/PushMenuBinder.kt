/*
 * Shows a delete popup on a long press of a push row, but only when the user has the
 * canDeletePushes permission for EDIT. Choosing delete hands the push to PushDeleter, which runs
 * the API call and notifies the list.
 */
package push.list

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.access2.AccessOperation
import app.adapter.ModelItemAdapter
import app.booking.PushMessage
import app.list.component.ListViewComponent
import app.permissions.PermissionChecker
import app.res.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.LongClickEventHook

class PushMenuBinder(private val flow: ListViewComponent): LongClickEventHook<ModelItemAdapter>() {

    private val deleter = PushDeleter(flow)

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        return (viewHolder as? PushViewHolder)?.binding3?.root
    }

    override fun onLongClick(
        v: View,
        position: Int,
        fastAdapter: FastAdapter<ModelItemAdapter>,
        item: ModelItemAdapter
    ): Boolean {
        if (PermissionChecker.allowsGlobalFunction("canDeletePushes", AccessOperation.EDIT)) {
        val pushComponent = (item.model as PushListItem)
        // Anchors the popup to the title view, falling back to the pressed view when there is
        // none.
        val anchor = v.findViewById<View?>(R.id.title) ?: v

        val popup = PopupMenu(v.context, anchor)
        popup.inflate(R.menu.push_action_menu)
        popup.setOnMenuItemClickListener { mi -> handleMenuItem(PushMessage(pushComponent.pushDetailed), mi) }
        popup.show()}
        // The long press counts as handled whether or not the menu was shown.
        return true
    }

    private fun handleMenuItem(push: PushMessage, mi: MenuItem): Boolean {
        if (mi.itemId == R.id.delete) {
            deleter.deletePush(push)
        }
        // Every menu item is reported as handled, including ones other than delete.
        return true
    }
}
