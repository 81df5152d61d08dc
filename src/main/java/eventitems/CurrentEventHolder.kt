package eventitems

import android.view.View
import android.widget.TextView
import adapter.BindingHolder
import app.res.ResourceIds
import databinding.ItemCurrentEventBinding
import events.CurrentEvent

/**
 * Row of the "on now" list: the act's title and, when an event is running in it, the event's name
 * and place.
 */
class CurrentEventHolder(binding: ItemCurrentEventBinding) :
    BindingHolder<CurrentEvent, ItemCurrentEventBinding>(binding) {

    private val title: TextView = binding.root.findViewById(ResourceIds.title)
    private val subtitle: TextView = binding.root.findViewById(ResourceIds.subtitle)

    override fun bind(model: CurrentEvent) {
        title.text = model.act.getTitle()
        val vm = model.currentEvent
        if (vm == null) {
            subtitle.visibility = View.GONE
        } else {
            val place = vm.place?.getString("name")
            val name = vm.event.getString("name")
            subtitle.text = if (place.isNullOrEmpty()) name else "$name, $place"
            subtitle.visibility = View.VISIBLE
        }
    }
}
