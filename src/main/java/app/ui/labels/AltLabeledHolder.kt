/*
 * Holds one list row inflated from layout_labeled2, which has two FrameLayout slots: one for a
 * label and one for the labeled content. The nested factory inflates the row and looks up both
 * slots by id. The holder then forwards every add or bind call to a ContainerSink built over those
 * slots, so a controller's root view lands in the matching container.
 */
package app.ui.labels

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.BaseViewController
import app.ui.binding.ViewBinder
import app.ui.labels.ChildSink.ChildSinkBinder.bindLabel
import app.ui.labels.ChildSink.ChildSinkBinder.bindLabeled
import app.ui.list.ItemViewHolder

/**
 * Labeled holder inflated from the alternative labeled layout.
 */
class AltLabeledHolder(
    root: View,
    val labelContainer: ViewGroup,
    val labeledContainer: ViewGroup
): ItemViewHolder(root), ChildSink {
    companion object {
        val FACTORY = AltLabeledHolderFactory()
    }

    /**
     * Built once per holder, and all four add and bind methods of this class delegate to it.
     */
    private val sink = ContainerSink(labelContainer, labeledContainer)

    fun bindLabel(m: BaseViewController) = sink.bindLabel(m)

    fun bindLabeled(m: BaseViewController) = sink.bindLabeled(m)

    override fun addToLabeled(view: View) = sink.addToLabeled(view)

    override fun addToLabel(view: View) = sink.addToLabel(view)

    class AltLabeledHolderFactory : ViewBinder<AltLabeledHolder>() {
        override fun inflateView(
            ctx: Context,
            parent: ViewGroup?
        ): View {
            // The parent supplies layout parameters, but attachToRoot false leaves adding the row
            // to the caller.
            return LayoutInflater.from(ctx)
                .inflate(LayoutIds.layout_labeled2, parent, false)
        }

        override fun bind(v: View): AltLabeledHolder {
            val labelContainer = v.findViewById<FrameLayout>(ResourceIds.label_container)
            val labeledContainer = v.findViewById<FrameLayout>(ResourceIds.labeled_container)
            return AltLabeledHolder(
                root = v,
                labelContainer = labelContainer,
                labeledContainer = labeledContainer
            )
        }
    }
}
