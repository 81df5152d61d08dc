package eventitems

import adapter.BindingAdapter
import androidx.databinding.ViewDataBinding
import app.res.LayoutIds
import databinding.ItemCurrentEventBinding
import events.CurrentEvent

/**
 * An act with no event running in it now: only its title is shown.
 */
class CurrentEventSimpleItem(val event: CurrentEvent) : BindingAdapter<CurrentEvent, CurrentEventHolder>(event) {

    override fun getLayoutId() = LayoutIds.item_current_event

    override fun createHolder(binding: ViewDataBinding) = CurrentEventHolder(binding as ItemCurrentEventBinding)
}
