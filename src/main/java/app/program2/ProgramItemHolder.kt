/*
 * Binds one program row in a list. The view model is computed once, at construction, from the
 * entity and the parent. bindData copies its values into the data-bound layout that createItemView
 * inflates. The badge is loaded through ProgramBadges using the entity id.
 */
package app.program2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.component.BaseComponent
import app.databinding.ItemProgramBinding
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.graphics.TintUtils
import app.paging.inflater
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder
import entitydetails.EntityDetails
import app.view.setTextOrGone
import app.view.setVisible

class ProgramItemHolder(obj: EntryObject<*, *>, parent: BaseComponent?) : BaseListItem(obj, parent) {

    /**
     * Computed once per holder, so later changes to the entity are not shown until a new holder is
     * made.
     */
    private val vm: ListProgramVm = ListProgramVm.factory.fromProgram(EntityDetails(entity), parent)

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, isSelected: Boolean) {
        super.bindData(ctx, parentHolder, bundle, isSelected)

        // The cast expects the binding inflated by createItemView, and any other binding type
        // throws ClassCastException.
        val binding = parentHolder.typedBinding as ItemProgramBinding
        binding.setViewModel(this)
        val entryId = entity.id

        ProgramBadges.loadBadge(entryId, binding.badge)

        val viewDateStartEnd = binding.date
        val viewName = binding.header
        val viewArrow = binding.arrow
        val viewActiveRegistration = binding.instanceInfo
        val viewPlace = binding.place

        viewArrow.setVisible(vm.needToShowArrow)
        viewPlace.setTextOrGone(vm.placeName)

        viewDateStartEnd.setTextOrGone(vm.dates)

        viewName.text = vm.name
        // Tints the first compound drawable of the date view (left) with the program color, if
        // that drawable exists.
        viewDateStartEnd.compoundDrawables.getOrNull(0)?.let { TintUtils.applyTint(it, vm.programColor) }

        val indicatorInstance = vm.indicatorInstance
        // The indicator row is hidden when no registration instance matches the program's envId.
        if (indicatorInstance == null) {
            viewActiveRegistration.visibility = View.GONE
        } else {
            viewActiveRegistration.visibility = View.VISIBLE
            viewActiveRegistration.setTextOrGone(indicatorInstance.title)
            viewActiveRegistration.setTextColor(ContextCompat.getColor(ctx, indicatorInstance.textColor))
        }
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        // The root is not attached here, and the list attaches it.
        val binding = DataBindingUtil.inflate<ItemProgramBinding>(context.inflater, LayoutIds.item_program, parent, false)
        return binding.getRoot()
    }

}
