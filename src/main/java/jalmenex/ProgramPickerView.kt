/*
 * Holds the picker layout, made of a container of program rows and an add button. showItems
 * rebuilds the container on every call, inflating one ProgramPickItem per model. Each row's cancel
 * click is routed to onSelectListener with that model's id. The add button shows only while the
 * list is empty, so a shown row must be cancelled before another program can be added. Both
 * listeners are read at click time and default to no-ops.
 */
package jalmenex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.ViewBinder
import app.ui.extensions.addViews
import app.ui.list.ItemViewHolder

internal class ProgramPickerView(
    root: View,
    val placesList: ViewGroup,
    private val addBtn: View
) : ItemViewHolder(root) {
    var onSelectListener: (Int) -> Unit = {}
    var onAddListener: () -> Unit = {}

    init {
        addBtn.setOnClickListener {
            onAddListener()
        }
    }

    fun showItems(vms: List<ProgramPickItemVm>) {
        // Clearing first stops repeated calls from stacking old rows under the new ones.
        placesList.removeAllViews()
        val views = vms.map { vm ->
            ProgramPickItem
                .inflate(context, placesList)
                .apply {
                    bind(vm)
                    // Each row captures its own vm.id, so a row built for id 7 reports 7 no matter
                    // which row is clicked later.
                    onCancelAction = {
                        notifyPlaceSelected(vm.id)
                    }
                }
                .requireRootView()
        }

        placesList.addViews(views)
        // For example, an empty list makes the button VISIBLE, and a list with one row sets it to
        // GONE.
        addBtn.visibility = if (vms.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun notifyPlaceSelected(placeId: Int) {
        onSelectListener(placeId)
    }

    companion object ProgramPickerViewFactory : ViewBinder<ProgramPickerView>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View =
            LayoutInflater.from(ctx).inflate(LayoutIds.partial_program_picker, parent, false)

        override fun bind(v: View): ProgramPickerView =
            ProgramPickerView(
                v,
                v.findViewById(ResourceIds.places),
                v.findViewById(ResourceIds.add)
            )
    }
}
