/*
 * Binds an entity into the event header row by delegating view creation and binding to
 * EventHeaderViewHolder and passing events on to the holder's current bookmark controller.
 */
package app.events.header

import android.content.Context
import android.view.ViewGroup
import app.attach.Event
import app.component.ViewComponent
import app.entity5.Entity
import app.ui.base.BindableItem

class EventHeaderAdapter(
    private val c: ViewComponent
) : BindableItem<Entity, EventHeaderViewHolder>() {

    override fun onEvent(eventObject: Event) {
        super.onEvent(eventObject)
        // Null until a holder exists and has been bound, so events that arrive before that are
        // dropped.
        vh?.controller?.onEvent(eventObject)
    }

    override fun createViewHolder(
        ctx: Context,
        parent: ViewGroup
    ): EventHeaderViewHolder {
        return EventHeaderViewHolder.create(c.currentActivity2, parent, c)
    }

    override fun bind(data: Entity) {
        super.bind(data)
        vh?.bind(data)
    }
}
