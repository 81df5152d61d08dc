/*
 * Builds a filter block's view from a list of bricks and picks, from the block's params, which
 * layout to use. The companion's create reads the params once, turns each entity into a Brick, and
 * hands the list to a horizontal or grid subclass. The constructor wraps each brick in a BlockView
 * a single time. A subclass's createView inflates its own layout and calls populateArea, which
 * lays out every brick view through layoutBrick; refreshBricks later rebinds those same views.
 */
package app.filter.arrangement

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.bricks.BlockView
import app.component.BaseComponent
import app.filter.block.Brick
import app.filter.block.FilterBlock
import app.ui.extensions.addViews

abstract class ArrangementBlock(protected val environment: BaseComponent, protected val bricks: List<Brick>, protected val name: String) {
    private val brickViews = bricks.map { BlockView.create(environment, it) }

    abstract fun createView(ctx: Context, parent: ViewGroup): View

    open fun layoutBrick(ctx: Context, brick: BlockView, index: Int): View {
        return brick.createView(ctx)
    }

    fun populateArea(area: ViewGroup) {
        val context = area.context
        // All views are built before the area is cleared, so an exception from layoutBrick leaves
        // the existing children in place. Calling this again replaces the children rather than
        // appending to them.
        val views = brickViews.mapIndexed { index, brick -> layoutBrick(context, brick, index) }
        area.removeAllViews()
        area.addViews(views)
    }

    open fun refreshBricks() {
        brickViews.forEach {
            it.bind()
        }
    }

    enum class Alignment(private val machineName: String) {
        LEFT("left"),
        RIGHT("right"),
        CENTER("center");

        companion object {
            /**
             * Returns null for any string that matches no constant, and each caller supplies its
             * own default.
             */
            fun fromMachineName(direction: String): Alignment? =
                    Alignment.values().find { it.machineName == direction }
        }
    }

    enum class Orientation(private val machineName: String) {
        HORIZONTAL("horizontal"),
        VERTICAL("vertical"),
        NONE("none");

        companion object {
            fun fromMachineName(direction: String): Orientation? =
                    Orientation.values().find { it.machineName == direction }
        }
    }

    companion object {
        fun create(filterBlock: FilterBlock): ArrangementBlock {
            val query = filterBlock.getParams()
            val bricks: List<Brick> = query.getEntities().map { Brick(it) }
            val orientation = Orientation.fromMachineName(query.getString("direction")) ?: Orientation.NONE
            val name = query.getString("name")

            return if (orientation == Orientation.HORIZONTAL) {
                HorizontalArrangementBlock.create(filterBlock, name, bricks)
            } else { // NONE is the default (same behaviour as vertical)
                GridArrangementBlock.create(filterBlock, name, bricks)
            }
        }
    }

}
