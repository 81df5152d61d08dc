/*
 * Draws a date tab with the day of the month on the first text and the short weekday name in the
 * default locale on the second. Both colors are set once from the theme tint. onBind shows dummy
 * dates at half opacity and without the selector background.
 */
package ui.datepager

import androidx.core.content.ContextCompat
import app.colors.ThemeManager
import app.databinding.TwoTextBinding
import app.recycler.BindingHolder
import app.res.DrawableIds
import java.util.Locale
import org.threeten.bp.format.TextStyle

class DatePagerViewHolder(binding: TwoTextBinding) : BindingHolder<DatePagerVm, TwoTextBinding>(binding) {
    init {
        val tintColor: Int = ThemeManager.getInstance().getColor(ThemeManager.ColorType.TINT_COLOR)
        binding.firstText.setTextColor(tintColor)
        binding.secondText.setTextColor(tintColor)
    }

    override fun onBind(model: DatePagerVm) {
        super.onBind(model)
        // For example, a Monday under an English locale gives "Mon".
        val dayLabel: String = model.getLocalDate().getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault())
        binding.firstText.alpha = if (model.isDummy()) 0.5f else 1f
        binding.secondText.alpha = if (!model.isDummy()) 1f else 0.5f
        binding.firstText.text = model.getLocalDate().getDayOfMonth().toString()
        binding.secondText.text = dayLabel
        // With no background, a dummy tab shows no pressed or selected state.
        binding.rootLayout.background = if (model.isDummy()) null else ContextCompat.getDrawable(context, DrawableIds.general_rect_selector_dark)
    }
}
