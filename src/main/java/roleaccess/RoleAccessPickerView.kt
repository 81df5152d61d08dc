/*
 * Renders the selected roles as removable rows above an add button. It hands taps back through two
 * callback properties that the controller sets.
 */
package roleaccess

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

class RoleAccessPickerView(
    root: View,
    val rolesList: ViewGroup,
    private val addBtn: View,
) : ItemViewHolder(root) {

    /**
     * Both callbacks are no-ops until the controller assigns them.
     */
    var onRoleSelectedListener: (Int) -> Unit = {}

    var onAddClickListener: () -> Unit = {}

    init {
        addBtn.setOnClickListener { onAddClickListener() }
    }

    fun render(vms: List<RoleAccessPickItemVm>, allRolesSelected: Boolean) {
        // Each render clears the list and rebuilds every row from the given view models.
        rolesList.removeAllViews()

        val ctx = context
        rolesList.addViews(vms.map { vm ->
            val b = PlacePickerItemHolder.inflate3(ctx, rolesList)
            b.bind(vm)
            // A row's cancel reports that row's role id.
            b.onCancel = { onRoleSelectedListener(vm.id) }

            b.root
        })
        // Nothing is left to add once every role is picked.
        addBtn.visibility = if (!allRolesSelected) View.VISIBLE else View.GONE
    }

    companion object : ViewBinder<RoleAccessPickerView>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?) = LayoutInflater.from(ctx).inflate(LayoutIds.partial_role_access_picker, parent, false)

        /**
         * The roles container is the LinearLayout "places" and the add button is the TextView
         * "add".
         */
        override fun bind(v: View): RoleAccessPickerView = RoleAccessPickerView(v, v.findViewById<LinearLayout>(ResourceIds.places), v.findViewById<TextView>(ResourceIds.add))
    }
}
