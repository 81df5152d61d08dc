package app.filter.block

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.component.BaseComponent
import app.component.ViewComponent
import app.entity5.Query
import app.filter.arrangement.ArrangementBlock

/**
 * The "filterBlock" component: its entities shown as bricks, in a scrolling row ("direction"
 * horizontal) or a grid.
 */
class FilterBlock(obj: Query, parent: BaseComponent?) : ViewComponent(obj, parent) {

    private var arrangement: ArrangementBlock? = null

    /** The component's own query: its bricks and the arrangement settings. */
    @JvmName("paramsQuery") fun getParams(): Query = componentObject as Query

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val block = ArrangementBlock.create(this)
        arrangement = block
        return block.createView(ctx, parent ?: FrameLayout(ctx))
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        arrangement?.refreshBricks()
    }
}
