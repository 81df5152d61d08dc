package act

import androidx.lifecycle.LifecycleOwner
import model.ActEvent

/**
 * The broadcast screen as its presenter and layout bindings see it: the act view with its
 * lifecycle, its presenter, and the act events it shows.
 */
interface ActScreen : ActView, LifecycleOwner {
    val presenter: ActPresenter

    /** The player controls the layouts bind (landscape flag, clicks). */
    val controlsView: viewmodel.CommentData

    /** The playback time text. */
    val timeView: model.FireDataModel

    fun emitEvent(event: ActEvent)
}
