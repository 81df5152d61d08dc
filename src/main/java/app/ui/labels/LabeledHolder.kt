/*
 * Wraps a list row inflated from layout_labeled and routes child views into its two FrameLayout
 * slots. The nested factory inflates the row without attaching it and finds both slots by id. The
 * holder passes each add or bind call to the ContainerSink it builds over those slots. bindLabel
 * and bindLabeled add whatever the controller's requireRootView returns.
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
 * Labeled holder with two containers:
 * 1. `labelContainer` – for the label
 * 2. `labeledContainer` - for the labeled content
 *
 * Child views are added through a [ContainerSink].
 */
class LabeledHolder(
    root: View,
    val labelContainer: ViewGroup,
    val labeledContainer: ViewGroup
): ItemViewHolder(root), ChildSink {
    companion object {
        val FACTORY = LabeledHolderFactory()
    }

    private val sink = ContainerSink(labelContainer, labeledContainer)

    /**
     * Inside the class, the call on sink resolves to the ChildSink extension imported from
     * ChildSinkBinder, not to this member, so it does not recurse.
     */
    fun bindLabel(m: BaseViewController) = sink.bindLabel(m)

    fun bindLabeled(m: BaseViewController) = sink.bindLabeled(m)

    /**
     * Adds a view into the dedicated "labeled" container.
     */
    override fun addToLabeled(view: View) = sink.addToLabeled(view)

    /**
     * Adds a view into the dedicated "label" container.
     */
    override fun addToLabel(view: View) = sink.addToLabel(view)

    class LabeledHolderFactory : ViewBinder<LabeledHolder>() {
        override fun inflateView(
            ctx: Context,
            parent: ViewGroup?
        ): View {
            return LayoutInflater.from(ctx)
                .inflate(LayoutIds.layout_labeled, parent, false)
        }

        override fun bind(v: View): LabeledHolder {
            // Both ids must be present in layout_labeled, because a missing one yields null, which
            // the non-null constructor parameters reject.
            val labelContainer = v.findViewById<FrameLayout>(ResourceIds.label_container)
            val labeledContainer = v.findViewById<FrameLayout>(ResourceIds.labeled_container)
            return LabeledHolder(
                root = v,
                labelContainer = labelContainer,
                labeledContainer = labeledContainer
            )
        }
    }
}
