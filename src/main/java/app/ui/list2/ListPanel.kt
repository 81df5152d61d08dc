package app.ui.list2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.component.ViewComponent
import app.place.BaseSection
import app.ui.extensions.addViews
import td.EightDpDividerLayout
import td.LayoutFactory

/**
 * A section that shows a vertical list of item views in a container from the layout factory
 * (by default with an 8dp divider between items). The items are built anew on every bind.
 */
abstract class ListPanel(
    parent: ViewComponent,
    layoutFactory: LayoutFactory? = null
) : BaseSection(parent) {

    private val layoutFactory: LayoutFactory = layoutFactory ?: EightDpDividerLayout()

    private lateinit var container: LinearLayout

    abstract fun buildItems(ctx: Context, parent: ViewGroup): List<View>

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        container = layoutFactory.createLayout(ctx, inflater)
        root = container
        return container
    }

    override fun onBindView(v: View) {
        super.onBindView(v)
        container.removeAllViews()
        container.addViews(buildItems(v.context, container))
    }
}
