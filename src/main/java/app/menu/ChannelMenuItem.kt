package app.menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.agenda.ListComponent
import app.component.BaseComponent
import app.entity5.EntryObject
import app.entitytree.EntityTreeExpandStorage
import app.event.list.BaseListItem
import app.ui.holder2.BaseViewHolder
import app.ui.holder2.ExpandableMenuViewHolder
import app.view.ViewVisibility
import app.view.setVisible
import com.bumptech.glide.Glide
import eventitems.EventItem
import helpers.loadImageReference

/**
 * One row of a menu list: icon, name and an expander when the menu has sub-menus. A tap on an
 * expandable row folds or unfolds it; any other row opens its action.
 */
open class ChannelMenuItem(
    obj: EntryObject<*, *>,
    parent: BaseComponent?,
    outerVm: NavMenuItem? = null,
    protected val sleepBadgeOnStart: Boolean = false
) : BaseListItem(obj, parent) {

    /** The model the list cached for this menu, else one built from the entity. */
    val viewModel: NavMenuItem = outerVm ?: NavMenuItem.create(EventItem(entity))

    protected open val isExpandable: Boolean get() = viewModel.isExpandable

    override fun createItemView(context: Context, parent: ViewGroup?): View =
        LayoutInflater.from(context).inflate(R.layout.component_menu_list_item, parent, false)

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, highlight: Boolean) {
        super.bindData(ctx, parentHolder, bundle, highlight)
        val holder = parentHolder as ExpandableMenuViewHolder
        holder.title.text = viewModel.menuName
        // Sub-menus are indented by their depth in the menu tree.
        holder.root.setPaddingRelative(
            ViewVisibility.toPx(INDENT_DP * viewModel.nesting),
            holder.root.paddingTop, holder.root.paddingEnd, holder.root.paddingBottom
        )
        holder.expander.setVisible(isExpandable)
        holder.animateRotation(if (viewModel.isExpanded) 180f else 0f, false)
        holder.counter.setVisible(false)

        val icon = viewModel.icon
        holder.iconSubstrate.setVisible(icon != null)
        if (icon != null) {
            loadImageReference(Glide.with(holder.menuIcon).asDrawable(), icon).into(holder.menuIcon)
        }
    }

    override fun openDefaultAction() {
        if (isExpandable) toggleExpanded() else super.openDefaultAction()
    }

    /** Stores the new state, so the list groups the sub-menus by it, and reloads the list. */
    private fun toggleExpanded() {
        viewModel.isExpanded = !viewModel.isExpanded
        EntityTreeExpandStorage().setExpanded(entity, viewModel.isExpanded)
        (parentComponent as? ListComponent)?.update()
    }

    companion object {
        private const val INDENT_DP = 16
    }
}
