package act

import androidx.lifecycle.LifecycleOwner
import model.ActEvent

/**
 * The broadcast screen as its presenter and layout bindings see it: the act view with its
 * lifecycle, its presenter, and the act events it shows.
 */
interface ActScreen : ActView, LifecycleOwner {
    val presenter: ActPresenter

    fun emitEvent(event: ActEvent)
}
