/*
 * Hosts the picked-place rows and an add button, forwarding clicks to two replaceable callbacks
 * that do nothing until set. showPlaces rebuilds every row on each call and gives each row a
 * cancel action that reports its id through onPlaceClick. The companion ViewBinder inflates the
 * layout without attaching it, then looks up the places container and the add button.
 */
package app.placepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.ViewBinder
import app.ui.extensions.addViews
import app.ui.list.ItemViewHolder

class PlacePickerView(root: View, val placesList: ViewGroup,
                      private val addButton: View) :
        ItemViewHolder(root) {

    var onPlaceClick: (Int) -> Unit = DefaultPlaceClickAction

    var onAddClick: () -> Unit = DefaultAddAction

    private object DefaultPlaceClickAction : (Int) -> Unit {
        override fun invoke(p1: Int) = Unit
    }

    private object DefaultAddAction : () -> Unit {
        override fun invoke() = Unit
    }

    init {
        addButton.setOnClickListener(this::onAddButtonClick)
    }

    fun showPlaces(vms: List<PlacePickItemVm>, singlePick: Boolean) {
        // Rows are recreated from scratch, so earlier holders and their callbacks are discarded on
        // every render.
        placesList.removeAllViews()
        val ctx = itemView.context

        val views = vms.map { vm ->
            val h = PlacePickItemHolder.inflate(ctx, placesList).apply {
                bind(vm)
                onCancel = { notifyPlaceClick(vm.id) }
            }
            h.itemView
        }
        placesList.addViews(views)

        // In single-pick mode, add is hidden once any place is shown: one item gives GONE and none
        // gives VISIBLE. Multi-pick always shows it.
        val hideAdd = singlePick && vms.isNotEmpty()
        addButton.visibility = if (hideAdd) View.GONE else View.VISIBLE
    }

    private fun onAddButtonClick(v: View) {
        onAddClick()
    }

    private fun notifyPlaceClick(id: Int) {
        onPlaceClick(id)
    }

    companion object PlacePickerFactory : ViewBinder<PlacePickerView>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View =
                LayoutInflater.from(ctx).inflate(LayoutIds.partial_place_picker, parent, false)

        override fun bind(v: View): PlacePickerView = PlacePickerView(
                v,
                v.findViewById<LinearLayout>(ResourceIds.places),
                v.findViewById<TextView>(ResourceIds.add)
        )
    }
}
