/*
 * Shows bricks side by side in a scrollable area under a heading, wrapping each brick in its own
 * ConstraintLayout. create turns the params into an alignment plus a ratio or a height for the
 * frame. createView applies these to the frame and the scroll area, and then populateArea wraps
 * each brick through layoutBrick. A brick's own size comes from its view type and format: a square
 * or 16:9 ratio, or wrap-content width at full height. binding is set only in createView, so
 * refreshBricks must not run before it.
 */
package app.filter.arrangement

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.bricks.BlockView
import app.bricks.CardBlockView
import app.bricks.ImageBlockView
import app.colors.ThemeManager
import app.component.BaseComponent
import app.databinding.ScrollableBinding
import app.filter.brick.Brick
import app.filter.block.FilterBlock
import app.res.LayoutIds
import app.ui.extensions.editLayoutParams
import app.view.bindText
import app.view.dpToPx

class HorizontalArrangementBlock(environment: BaseComponent, bricks: List<Brick>, name: String, val alignment: Alignment, val ratio: Float?, val height: Int?) : ArrangementBlock(environment, bricks, name) {



    /**
     * Image bricks always get a ratio, square or 16:9. Card bricks get one only for SQUARE or
     * RECTANGLE, and other cards and all other views fill the height.
     */
    private fun layoutParamsFor(brick: BlockView) = when (brick) {
        is ImageBlockView -> headlineLayoutParams(brick)
        is CardBlockView -> brickLayoutParams(brick)
        else -> fillLayoutParams()
    }

    private fun headlineLayoutParams(headline: ImageBlockView): ConstraintLayout.LayoutParams {
        return when(headline.brick.format) {
            Brick.Format.SQUARE -> ratioLayoutParams("1")
            else -> ratioLayoutParams("16:9")
        }
    }

    private fun brickLayoutParams(card: CardBlockView): ConstraintLayout.LayoutParams {
        return when(card.brick.format) {
            Brick.Format.SQUARE -> ratioLayoutParams("1")
            Brick.Format.RECTANGLE -> ratioLayoutParams("16:9")
            else -> fillLayoutParams()
        }
    }

    private fun ratioLayoutParams(ratio: String): ConstraintLayout.LayoutParams {
        // With both dimensions at 0 and all four edges tied to the parent, ConstraintLayout
        // derives the unset side from the ratio string.
        return ConstraintLayout.LayoutParams(0, 0).apply {
            dimensionRatio = ratio
        }.apply {
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }

    private fun fillLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT).apply {
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }


    private lateinit var binding: ScrollableBinding

    private fun applyHeight(binding: ScrollableBinding) {
        val frame = binding.frame
        // For blocks built by create, exactly one of height and ratio is non-null, so one of these
        // branches runs. The ratio branch has no effect unless the frame already holds
        // ConstraintLayout params.
        if (height != null) {
            frame.editLayoutParams {
                it.height = height.dpToPx()
            }
        } else if (ratio != null) {
            frame.editLayoutParams {
                if (it is ConstraintLayout.LayoutParams) {
                    // The float is written as is, so 1.5f becomes "1.5".
                    it.dimensionRatio = ratio.toString()
                    it.width = 0
                    it.height = 0
                }
            }
        }
    }

    private fun applyAlignment(binding: ScrollableBinding) {
        val view = binding.scrollableArea
        view.editLayoutParams {
            // Gravity is set only when the scroll area holds FrameLayout params; otherwise the
            // alignment is ignored.
            if (it is FrameLayout.LayoutParams) {
                it.gravity = when (alignment) {
                    Alignment.LEFT -> Gravity.LEFT
                    Alignment.RIGHT -> Gravity.RIGHT
                    Alignment.CENTER -> Gravity.CENTER_HORIZONTAL
                }
            }
        }
    }

    private fun wrapInGroup(ctx: Context, brickRoot: View, brickView: BlockView): View {
        val parent = ConstraintLayout(ctx)
        val marginSize = 4.dpToPx()
        parent.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // layoutParamsFor builds new params on each call, so adding 4 dp to their margins gives
        // exactly 4 dp. The margins never add up across repeated populateArea calls.
        brickRoot.layoutParams = layoutParamsFor(brickView).also {
            it.setMargins(
                    it.leftMargin + marginSize,
                    it.topMargin + marginSize,
                    it.rightMargin + marginSize,
                    it.bottomMargin + marginSize
            )
        }
        parent.addView(brickRoot)
        return parent
    }

    override fun layoutBrick(ctx: Context, brick: BlockView, index: Int): View {
        val brickRoot = super.layoutBrick(ctx, brick, index)
        return wrapInGroup(ctx, brickRoot, brick)
    }

    override fun createView(ctx: Context, parent: ViewGroup): View {

        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.filter_block_horizontal_arrangement, parent, false)
        // The layout reads this block as its header variable. Height and alignment are applied
        // before the bricks are added.
        binding.header = this
        binding.vocabularyName.setTextColor(ThemeManager.getInstance().getColor(ThemeManager.ColorType.TINT_COLOR))

        applyHeight(binding)
        applyAlignment(binding)

        populateArea(binding.bricksArea)

        return binding.root
    }

    override fun refreshBricks() {
        super.refreshBricks()
        binding.vocabularyName.bindText(name)
    }

    companion object {
        fun create(filterBlock: FilterBlock, name: String, bricks: List<Brick>): HorizontalArrangementBlock {
            val params = filterBlock.getParams()
            val alignment = Alignment.fromMachineName(params.getString("alignment")) ?: Alignment.LEFT
            val height = params.getIntOrNull("height")
            // A ratio is read only when height is missing or 0. Height 120 gives ratio null and
            // height 120. No height with ratio 1.5 gives ratio 1.5 and height null. Height 0 with
            // no ratio ends at 44.
            val ratio = if (height == null || height == 0) params.getFloatOrNull("ratio") else null
            // Without a ratio the block falls back to a fixed height of 44 dp
            return HorizontalArrangementBlock(filterBlock, bricks, name, alignment, ratio, if (ratio == null) height?.takeIf { it != 0 } ?: 44 else null)
        }
    }

}
