/*
 * Shows one picked place as a row with its title and a close control. A click on that control runs
 * the replaceable onCancel callback, which does nothing until it is set. The companion ViewBinder
 * inflates the row layout without attaching it to the parent, then builds the holder from the name
 * and close_btn views.
 */
package app.placepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder

class PlacePickItemHolder(root: View, private val title: TextView, private val cancelButton: View) :
        ItemViewHolder(root) {
    /**
     * The click listener set in init reads this property on each click, so a value assigned later
     * is still used.
     */
    var onCancel: () -> Unit = DefaultCancelAction

    private object DefaultCancelAction : () -> Unit {
        override fun invoke() = Unit
    }

    init {
        cancelButton.setOnClickListener(this::onCancelClick)
    }

    private fun onCancelClick(v: View) {
        onCancel()
    }

    fun bind(vm: PlacePickItemVm) {
        title.text = vm.title
    }

    companion object ItemFactory : ViewBinder<PlacePickItemHolder>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View =
                LayoutInflater.from(ctx).inflate(LayoutIds.item_place_picker, parent, false)

        override fun bind(v: View): PlacePickItemHolder = PlacePickItemHolder(
                v,
                v.findViewById<TextView>(ResourceIds.name),
                v.findViewById<ImageView>(ResourceIds.close_btn)
        )
    }
}
