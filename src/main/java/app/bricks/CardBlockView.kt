/*
 * Builds a tappable card for a brick whose image width is not positive. createView inflates the
 * text-brick layout and applies the card color and stroke. bind must come after it because it uses
 * the same binding; it sets the click action, loads the image and fills both text views.
 */
package app.bricks

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.R
import app.component.BaseComponent
import app.databinding.CardImageBinding
import app.filter.brick.Brick
import app.json.loadDrawableReference
import app.paging.context
import app.view.setTextOrHide
import app.view.toPx
import com.bumptech.glide.Glide

class CardBlockView(context: BaseComponent, brick: Brick)
    : BlockView(context, brick)
{
    private lateinit var binding: CardImageBinding

    override fun createView(ctx: Context): View {
        val inflater = LayoutInflater.from(ctx)
        val layout = R.layout.filter_block_text_brick
        binding = DataBindingUtil.inflate(inflater, layout, null, false)

        val cardColor = brick.cardColor
        val strokeColor = brick.strokeColor

        binding.card.setCardBackgroundColor(cardColor)
        binding.card.strokeColor = strokeColor
        // A 1-unit stroke, converted by toPx, is used only when a stroke color is set; a
        // transparent stroke gets width 0.
        binding.card.strokeWidth =
            (if (strokeColor != Color.TRANSPARENT) 1 else 0)
                .toPx()

        // Any card color below full alpha, e.g. alpha 0x80, gets zero elevation, so no shadow is
        // drawn under it.
        if (Color.alpha(cardColor) < 0xFF) {
            binding.card.cardElevation = 0.0f
        }

        root = binding.card
        return root
    }

    override fun bind() {
        super.bind()

        binding.card.setOnClickListener {
            runAction()
        }

        with (Glide.with(binding.context)) {
            val imageReference = brick.imageReference

            loadDrawableReference(imageReference).into(binding.imageView)
        }

        setTextOrHide(binding.title, brick.subtitle)
        setTextOrHide(binding.text, brick.title)

        binding.title.setTextColor(brick.textColor)
        binding.text.setTextColor(brick.textColor)

        binding.text.gravity = gravity
    }
}
