/*
 * Shows a list card for a section entry. A SectionInfo is built once from the entry and its
 * parent, and each bind copies its place names, time, program badge, arrow visibility and name
 * into the card, then applies the expired styling. The click action depends first on a global
 * setting and then on whether the section is an event or contest. Two items are equal when their
 * info values compare equal.
 */
package app.sections

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.action2.ActionFactory
import app.booking.EventSummary
import app.colors.ThemeManager
import app.component.BaseComponent
import app.databinding.ListSectionBinding as CardItemBinding
import app.entity5.ActionObject
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.meeting.EventDelegate
import app.program2.ProgramBadges
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.holder2.BaseViewHolder
import app.view.setTextOrGone
import app.view.setTextOrHide
import app.view.setVisibleOrGone

class ListSectionItem(
    obj: EntryObject<*, *>, parent: BaseComponent?
) : BaseListItem(obj, parent) {

    /**
     * This is computed once, at construction, so later binds reuse the same values.
     */
    private val info = SectionInfo.Factory.create(EventSummary(this.entity), parent)

    override fun bindHolder(context: Context, holder: BaseViewHolder, isActive: Boolean) {
        val card = (holder.binding as CardItemBinding).card
        // The card's highlight follows isActive on every holder bind.
        holder.setCardHighlight(context, card, isActive)
    }

    override fun bindData(context: Context, parentHolder: BaseViewHolder, data: Bundle?, isActive: Boolean) {
        super.bindData(context, parentHolder, data, isActive)

        val binding = parentHolder.binding as CardItemBinding
        setTextOrGone(binding.places, info.placeStr)
        setTextOrGone(binding.time, info.time)
        ProgramBadges.loadBadge(info.programId, binding.badge)
        setVisibleOrGone(binding.arrow, info.needToShowArrow)
        // The name goes through setTextOrHide, unlike the place and time fields above.
        setTextOrHide(binding.text, info.name)

        // The expired styling is applied to the whole root layout, not only to one child view.
        EventDelegate.formatters.applyExpiredState(info.isExpired, binding.root as ViewGroup)
    }

    override fun createAction(): ActionObject? {
        // The setting takes precedence: when it is on, the base action is used even for event
        // sections. When it is off, non-event sections get no action at all.
        return if (app.settings.SettingsManager.instance.isForceToScreenOnSection) super.createAction()
        else if (info.hasEventsOrContests) ActionFactory.sectionEventsAction(this.entity.id, info.name)
        else null
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(LayoutIds.component_list_section, parent, false)
        val time = view.findViewById<TextView>(ResourceIds.time)
        // The time view's compound drawables are tinted with the current theme's default tint
        // color each time a view is inflated.
        TextViewCompat.setCompoundDrawableTintList(time, ColorStateList.valueOf(
            ThemeManager.current().getColor(ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR)))
        return view
    }

    override fun equals(other: Any?) = other is ListSectionItem && other.info == info

}
