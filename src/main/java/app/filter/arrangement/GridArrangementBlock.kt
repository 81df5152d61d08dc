/*
 * Lays out bricks in a GridLayout under a heading, usually two to a row, each at a fixed height.
 * create takes that height from an explicit "height" param or from the named size, and reads
 * whether the first brick is a headline. createView must run first: it assigns binding, which both
 * columnSpanFor and refreshBricks read, and then fills the grid through populateArea.
 */
package app.filter.arrangement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout
import app.bricks.BlockView
import app.colors.ThemeManager
import app.component.BaseComponent
import app.databinding.ComponentFilterBlockBinding
import app.filter.block.Brick
import app.filter.block.FilterBlock
import app.res.DimenRes
import app.res.LayoutIds
import app.view.bindText
import app.view.dpToPx

class GridArrangementBlock(environment: BaseComponent, bricks: List<Brick>, name: String, private val headline: Boolean, private val brickHeight: Int) : ArrangementBlock(environment, bricks, name) {

    // The headline and a last brick without a neighbour span the whole row
    private fun columnSpanFor(index: Int): Int {
        val headlineSpan = if (index == 0) headline else false
        // An even index with no next brick sits alone on its row. With three bricks and no
        // headline, index 2 finds bricks.getOrNull(3) == null and spans every column, while
        // indexes 0 and 1 take one column each.
        val lonelyBrickSpan = (index % 2 == 0) && bricks.getOrNull(index + 1) == null
        return if (headlineSpan || lonelyBrickSpan) binding.layouts.columnCount else 1
    }

    override fun layoutBrick(ctx: Context, brick: BlockView, index: Int): View {
        val brickContainer = super.layoutBrick(ctx, brick, index)

        val columnSpan = columnSpanFor(index)
        val colSpec = GridLayout.spec(GridLayout.UNDEFINED, columnSpan, 1f)
        val rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
        val margin = ctx.resources.getDimensionPixelSize(DimenRes.filter_block_arrangement_margin)

        // A width of 0 plus the column weight of 1f makes the grid share the row width among the
        // bricks. The height is fixed in dp and converted to pixels.
        brickContainer.layoutParams = GridLayout.LayoutParams(rowSpec, colSpec).apply {
            height = brickHeight.dpToPx()
            width = 0
            setMargins(margin, margin, margin, margin)
        }

        return brickContainer
    }

    private lateinit var binding: ComponentFilterBlockBinding

    override fun createView(ctx: Context, parent: ViewGroup): View {

        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_filter_block, parent, false)
        binding.vocabularyName.setTextColor(ThemeManager.getInstance().getColor(ThemeManager.ColorType.TINT_COLOR))

        populateArea(binding.layouts)

        return binding.root
    }

    override fun refreshBricks() {
        super.refreshBricks()
        binding.vocabularyName.bindText(name)
    }

    enum class Size(val machineName: String?, val height: Int) {
        SMALL("small", 54),
        DEFAULT(null, 80);

        companion object {
            /**
             * DEFAULT has a null machine name, so no string matches it, and an unknown size
             * returns null.
             */
            fun fromMachineName(machineName: String): Size? =
                    values().find { it.machineName == machineName }
        }
    }

    companion object {
        private fun heightFor(filterBlock: FilterBlock): Int {
            val params = filterBlock.getParams()
            val size = Size.fromMachineName(params.getString("size"))
            return (size ?: Size.DEFAULT).height
        }

        fun create(filterBlock: FilterBlock, name: String, bricks: List<Brick>): GridArrangementBlock {
            val params = filterBlock.getParams()
            // An explicit height wins. Otherwise size "small" gives 54 dp, and any other or
            // missing size gives 80 dp.
            val brickHeight = params.getIntOrNull("height") ?: heightFor(filterBlock)
            val headline = params.getBoolean("headline")
            return GridArrangementBlock(filterBlock, bricks, name, headline, brickHeight)
        }
    }

}
