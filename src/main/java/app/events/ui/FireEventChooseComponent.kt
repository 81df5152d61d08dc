/*
 * Shows the event-choice layout with itself bound as the item and offers two navigation actions.
 * selectEvent stores the entity's revision as the FireTagManager event id, which FireComponent
 * reads, before it opens that entity's card; openEventList only dispatches the default list
 * action.
 */
package app.events.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.action2.ActionFactory
import app.component.BaseComponent as ComponentContainer
import app.component.ViewComponent
import app.databinding.SimpleBinding
import app.entity5.EntryObject
import res.R
import session.FireTagManager

class FireEventChooseComponent(obj: EntryObject<*, *>, parent: ComponentContainer?) : ViewComponent(obj, parent) {

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val binding = DataBindingUtil.inflate<SimpleBinding>(LayoutInflater.from(ctx), R.layout.component_fire_event_choose, parent, false)
        binding.item = this
        return binding.root
    }

    fun openEventList() {
        dispatchAction(ActionFactory.defaultListAction())
    }

    fun selectEvent() {
        val event = componentObject.entity
        // The revision serves as the event id, as it does in FireComponent.saveMarksCount.
        FireTagManager.current().eventId = event.revision
        dispatchAction(ActionFactory.entityCardAction(event))
    }
}
