package app.ui.labels

import android.view.View
import app.ui.binding.BaseViewController

/**
 * Receives child views into a "label" slot and a "labeled" slot.
 */
interface ChildSink {
    /**
     * Insert a view into the "labeled" side of this sink.
     */
    fun addToLabeled(view: View)

    /**
     * Insert a view into the label side of this sink.
     */
    fun addToLabel(view: View)

    /**
     * Extensions that place a controller's root view into the matching slot; callers import them
     * from ChildSinkBinder.
     */
    companion object ChildSinkBinder {
        fun ChildSink.bindLabel(m: BaseViewController) = addToLabel(m.requireRootView())

        fun ChildSink.bindLabeled(m: BaseViewController) = addToLabeled(m.requireRootView())
    }
}
