package eventitems

import adapter.BindingAdapter
import androidx.databinding.ViewDataBinding
import app.res.LayoutIds
import databinding.ItemCurrentEventBinding
import events.CurrentEvent
import io.reactivex.disposables.CompositeDisposable

/**
 * An act with the event running in it now. The disposables are the list's own.
 */
class CurrentEventItem(
    val event: CurrentEvent,
    val disposables: CompositeDisposable
) : BindingAdapter<CurrentEvent, CurrentEventHolder>(event) {

    override fun getLayoutId() = LayoutIds.item_current_event

    override fun createHolder(binding: ViewDataBinding) = CurrentEventHolder(binding as ItemCurrentEventBinding)
}
