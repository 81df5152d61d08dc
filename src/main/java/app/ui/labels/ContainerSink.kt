package app.ui.labels

import android.view.View
import android.view.ViewGroup

/**
 * Concrete [ChildSink] implementation backed by dedicated label and labeled containers.
 */
class ContainerSink(
    private val labelContainer: ViewGroup,
    private val labeledContainer: ViewGroup,
): ChildSink {
    /**
     * addView throws if the view already has a parent, so detach it before passing it in.
     */
    override fun addToLabel(view: View) {
        labelContainer.addView(view)
    }

    override fun addToLabeled(view: View) {
        labeledContainer.addView(view)
    }
}
