/*
 * Shows one group as a list row. The row's entity is wrapped as OrganizationInfo and turned into a
 * ListGroupVm once, at construction. Each bind then writes that model into the inner
 * title-and-image layout of the inflated row.
 */
package app.groups

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.booking.OrganizationInfo
import app.component.BaseComponent
import app.databinding.GroupListItemBinding
import app.entity5.Entity
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.res.R
import app.ui.holder2.BaseViewHolder

class GroupListItem(obj: EntryObject<*, *>, parent: BaseComponent?) : BaseListItem(obj, parent) {
    /** The group entity this row shows. */
    private val organizationData: Entity get() = entity

    /**
     * Built once per item, so the name and comment copied here do not follow later changes to the
     * entity.
     */
    private val groupVm = ListGroupVm.fromGroup(currentActivity2, OrganizationInfo(organizationData))

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, isRestored: Boolean) {
        super.bindData(ctx, parentHolder, bundle, isRestored)
        val binding = parentHolder.typedBinding<GroupListItemBinding>()
        groupVm.bind(binding.inner)
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        // attachToRoot is false, so the list container attaches the view itself.
        return LayoutInflater.from(context).inflate(R.layout.component_group_list_item, parent, false)
    }
}
