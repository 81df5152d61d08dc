/*
 * Holds the title and cancel button of one picker row. The companion inflates the row layout and
 * finds its views by id.
 */
package roleaccess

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

class PlacePickerItemHolder(
    root: View,
    private val titleView: TextView,
    private val cancelBtn: View,
) : ItemViewHolder(root) {

    /**
     * This is a no-op until set. The click listener reads the property on each tap, so a value
     * assigned after construction still takes effect.
     */
    var onCancel: () -> Unit = {}

    init {
        cancelBtn.setOnClickListener { onCancel() }
    }

    fun bind(vm: RoleAccessPickItemVm) {
        titleView.text = vm.title
    }

    companion object : ViewBinder<PlacePickerItemHolder>() {
        override fun bind(v: View): PlacePickerItemHolder {
            val name = v.findViewById<TextView>(ResourceIds.name)
            // The close button becomes the row's cancel button.
            val closeBtn = v.findViewById<ImageView>(ResourceIds.close_btn)
            return PlacePickerItemHolder(v, name, closeBtn)
        }

        override fun inflateView(ctx: Context, parent: ViewGroup?) = LayoutInflater.from(ctx).inflate(LayoutIds.item_place_picker, parent, false)

    }
}
