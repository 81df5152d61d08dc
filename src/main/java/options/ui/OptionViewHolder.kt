/*
 * Renders one OptionModel into a single button. onBind sets the trimmed title with a line limit,
 * draws the option icon above the text tinted in the text colour, and applies the text and
 * background colour lists. Clicks run the option's action, and the button's enabled state follows
 * the option.
 */
package options.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.OptionItemBinding
import app.graphics.toBitmap
import app.paging.rootContext
import app.recycler.BindingHolder
import app.res.DimenRes
import menu.MenuOption

class OptionViewHolder(binding: OptionItemBinding) : BindingHolder<OptionModel, OptionItemBinding>(binding) {

        private fun onOptionClick(model: OptionModel, view: View) {
            model.option.action()
        }

        private fun applyIcon(
            context: Context, option: MenuOption
        ) {
            val iconSize = context.resources.getDimensionPixelSize(DimenRes.option_item_icon_size)
            // A missing drawable leaves both bitmap and bitmapDrawable null, so the button shows
            // no top icon.
            val drawable: Drawable? = ContextCompat.getDrawable(context, option.icon)
            // SRC_IN keeps the icon's shape but paints its visible pixels in the text tint colour.
            drawable?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, option.textTintColor),
                PorterDuff.Mode.SRC_IN
            )
            val bitmap = drawable?.toBitmap(iconSize, iconSize)
            val bitmapDrawable = if (bitmap == null) null else BitmapDrawable(context.resources, bitmap)
            binding.optionButton.setCompoundDrawablesWithIntrinsicBounds(
                null, bitmapDrawable, null, null
            )
        }

        private fun applyText(option: MenuOption) {
            val title = option.title.trim()
            // After trimming, "Settings" gives one part and one line. "Clear cache" gives two
            // parts and two lines.
            val wordsCount = title.split(" ").size
            // Заголовок из одного слова — в одну строку, иначе в две
            val maxLines = if (wordsCount == 1) 1 else 2
            binding.optionButton.text = title
            binding.optionButton.maxLines = maxLines
        }

        override fun onBind(model: OptionModel) {
            super.onBind(model)
            val context = binding.rootContext
            val option = model.option
            applyText(option)
            applyIcon(context, option)
            // The listener captures this model, so a click acts on the model bound last.
            binding.optionButton.setOnClickListener { view: View -> onOptionClick(model, view) }
            // Clickable is set after the listener on purpose, because setOnClickListener makes the
            // view clickable. Setting it earlier would let a disabled option react to clicks.
            binding.optionButton.isClickable = option.isEnabled
            binding.optionButton.isEnabled = option.isEnabled
            val textColor = ContextCompat.getColorStateList(context, option.textTintColor)
            binding.optionButton.setTextColor(textColor)
            val bgColor = ContextCompat.getColorStateList(context, option.bgTintColor)
            binding.optionButton.backgroundTintList = bgColor
        }
    }
