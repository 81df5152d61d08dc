/*
 * Builds the card for a brick with a positive image width. createView inflates the image-brick
 * layout, styles the card, and sets the ImageView's scale type and size from the brick's image
 * mode. bind must follow it because it uses the same binding. bind loads the image through Glide
 * with matching request options and rounded corners, hooks up the click action and fills the text
 * views.
 */
package app.bricks

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.R
import app.component.BaseComponent
import app.databinding.CardBinding
import app.filter.brick.Brick
import com.bumptech.glide.request.RequestOptions
import app.json.loadDrawableReference
import app.ui.extensions.editLayoutParams
import app.view.setTextOrHide
import app.view.toPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ImageBlockView(context: BaseComponent, brick: Brick)
    : BlockView(context, brick)
{
    private lateinit var binding: CardBinding

    override fun createView(ctx: Context): View {
        val inflater = LayoutInflater.from(ctx)
        val layout = R.layout.filter_block_image_brick
        binding = DataBindingUtil.inflate(inflater, layout, null, false)

        val cardColor = brick.cardColor
        val strokeColor = brick.strokeColor

        binding.cardView.setCardBackgroundColor(cardColor)
        binding.cardView.strokeColor = strokeColor
        binding.cardView.strokeWidth =
            (if (strokeColor != Color.TRANSPARENT) 1 else 0)
                .toPx()

        // Each mode pairs with the Glide options chosen in bind: CENTER goes with center crop,
        // CROP with center inside, and NONE with fit-XY and no extra option.
        when (brick.imageMode) {
            Brick.ImageMode.CENTER ->
                applyCenterCrop()
            Brick.ImageMode.CROP ->
                applyCenterInside()
            Brick.ImageMode.NONE ->
                applyFitXy()
        }

        root = binding.root
        return root
    }

    override fun bind() {
        super.bind()

        val options = when (brick.imageMode) {
            Brick.ImageMode.CENTER -> RequestOptions().centerCrop()
            Brick.ImageMode.CROP -> RequestOptions().centerInside()
            Brick.ImageMode.NONE -> RequestOptions()
        }.transform(
            RoundedCorners(4.toPx)
        )

        binding.cardView.setOnClickListener {
            runAction()
        }

        with (Glide.with(binding.root)) {
            loadDrawableReference(
                brick.imageReference
            ).apply(
                options
            ).into(
                binding.image
            )
        }

        setTextOrHide(binding.title, brick.subtitle)
        setTextOrHide(binding.text, brick.title)

        binding.title.setTextColor(brick.textColor)
        binding.text.setTextColor(brick.textColor)

        // Only binding.text takes the alignment-derived gravity.
        binding.text.gravity = gravity
    }

    private fun applyCenterCrop() {
        binding.image.scaleType = ImageView.ScaleType.CENTER_CROP

        // Both dimensions are set to 0, as in applyFitXy, while center inside uses wrap content.
        binding.image.editLayoutParams {
            it.height = 0
            it.width = 0
        }
    }

    private fun applyCenterInside() {
        binding.image.scaleType = ImageView.ScaleType.CENTER_INSIDE

        // Wrap content lets the view take the image's own size, within what its parent allows.
        binding.image.editLayoutParams {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun applyFitXy() {
        binding.image.scaleType = ImageView.ScaleType.FIT_XY

        binding.image.editLayoutParams {
            it.height = 0
            it.width = 0
        }
    }
}
