/*
 * Holds one list row that shows a program title and a cancel button. The click handler calls
 * whatever onCancelAction holds at click time, so the owner can assign it after the row is built.
 * The companion inflates item_program_picker and wraps it, looking up the name and close views by
 * id.
 */
package jalmenex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder

class ProgramPickItem(
    root: View,
    private val titleView: TextView,
    private val cancelBtn: View
) : ItemViewHolder(root) {
    /**
     * Defaults to a no-op, so a cancel click before the owner assigns an action does nothing.
     */
    var onCancelAction: () -> Unit = {}

    init {
        cancelBtn.setOnClickListener {
            onCancelAction()
        }
    }

    fun bind(vm: ProgramPickItemVm) {
        titleView.text = vm.title
    }

    companion object ProgramPickItemFactory : ViewBinder<ProgramPickItem>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View =
            LayoutInflater.from(ctx).inflate(LayoutIds.item_program_picker, parent, false)

        override fun bind(v: View) =
            ProgramPickItem(
                v,
                v.findViewById(ResourceIds.name),
                v.findViewById(ResourceIds.close_btn)
            )
    }
}
