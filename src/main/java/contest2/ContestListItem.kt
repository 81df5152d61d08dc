/*
 * Shows one contest entry in a list and decides what a tap does. A ListContestVm, built once from
 * an EventRegistration wrapper of the entity, feeds bindData. bindData copies its texts, card
 * opacity and optional badges into the BaseRegistrationBinding. createAction opens fullscreen
 * content when the registration's envId is the current environment; otherwise it starts opening
 * that instance and returns no action. Items are equal when their view models are equal.
 */
package contest2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.action2.ActionFactory
import app.component.BaseComponent
import app.databinding.BaseRegistrationBinding
import app.dialog.SaasFinishDialog
import app.calendar3.CalendarSync
import app.entity5.ActionObject
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.booking.EventRegistration
import app.instance.ui.InstanceFetcher
import app.paging.inflater
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import app.view.ViewUtils as ViewTints
import events2.EventFactory
import app.view.bindText

class ContestListItem(o: EntryObject<*, *>, parent: BaseComponent?) : BaseListItem(o, parent) {

    /**
     * The view model holds snapshot values, so later changes to the entity show only in a newly
     * created item.
     */
    private val listVm = ListContestVm.create(EventRegistration(entity), this)

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, z: Boolean) {
        super.bindData(ctx, parentHolder, bundle, z)
        val v = parentHolder.typedBinding as BaseRegistrationBinding
        v.model = this
        v.title.bindText(listVm.name)
        v.place.bindText(listVm.placeName)
        v.time.bindText(listVm.time)
        // Contests whose registration is not open are drawn at half opacity.
        v.card.alpha = if (listVm.active) 1f else .5f

        bindIndicators(ctx, parentHolder)
    }

    private fun bindIndicators(context: Context, parentHolder: BaseViewHolder) {
        val indicatorVm = listVm.indicatorVm
        val instanceVm = listVm.indicatorInstance
        val v = parentHolder.typedBinding as BaseRegistrationBinding

        // Each badge is hidden when its view model is null; visibility is set in both branches so
        // a rebound holder does not keep the previous item's visibility.
        if (indicatorVm == null) {
            v.registrationIndicator.visibility = View.GONE
        } else {
            v.registrationIndicator.visibility = View.VISIBLE
            v.registrationIndicator.bindText(indicatorVm.title)
            // Color fields are resource ids, resolved to ColorStateLists against the given
            // context.
            ViewTints.setBackgroundTint(v.registrationIndicator, ContextCompat.getColorStateList(context, indicatorVm.bgColor))
            v.registrationIndicator.setTextColor(ContextCompat.getColorStateList(context, indicatorVm.textColor))
        }

        if (instanceVm == null) {
            v.instanceInfo.visibility = View.GONE
        } else {
            v.instanceInfo.visibility = View.VISIBLE
            v.instanceInfo.bindText(instanceVm.title)
            v.instanceInfo.setTextColor(ContextCompat.getColorStateList(context, instanceVm.textColor))
        }
    }

    override fun createAction(): ActionObject? {
        val envId = EventRegistration(entity).envId
        // For another environment, the nested callbacks show a finish dialog whose own callback
        // clears that instance's calendar data and propagates a list update for envId and a
        // contest update for the entity; the method then returns null.
        if (SaasServerInfoStorage.isCurrentEnvironment(envId)) {
            return ActionFactory.createContentAction(entity, null, "content_fullscreen")
        } else {
            InstanceFetcher.openInstanceById(envId, entity) {
                SaasFinishDialog.createFinishDialog(context) {
                    CalendarSync.getInstance().cleanupInstance(envId)
                    propagateEvent(EventFactory.listUpdateWithId(envId))
                    propagateEvent(EventFactory.specialEntityUpdated(entity.id, type = "contest"))
                }.show()
            }
        }
        return null
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return context.inflater.inflate(LayoutIds.component_contest_list_item, parent, false)
    }

    override fun equals(other: Any?): Boolean {
        return other is ContestListItem && other.listVm == listVm
    }
}
