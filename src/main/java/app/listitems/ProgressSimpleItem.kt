/*
 * A list item with no data of its own that shows a progress overlay. Its spinner is tinted with
 * the theme's gradient start color, with alpha applied. Equality checks only the type.
 */
package app.listitems

import android.view.View
import androidx.databinding.DataBindingUtil
import app.colors.ThemeManager.ColorType
import app.databinding.ProgressOverlayBinding
import app.json.ThemeColors
import app.recycler.BindingHolder
import app.recycler.ModelItem
import app.res.LayoutIds

class ProgressSimpleItem : ModelItem<Unit, ProgressSimpleItem.ProgressSimpleHolder>(Unit) {

    override val layoutRes: Int = LayoutIds.item_progress_simple

    override fun bindView(holder: ProgressSimpleHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.bind(this, payloads)
    }

    override fun createViewHolder(
        itemView: View
    ): ProgressSimpleHolder =
        ProgressSimpleHolder(DataBindingUtil.bind<ProgressOverlayBinding>(itemView)!!)

    override fun equals(other: Any?): Boolean = other is ProgressSimpleItem

    class ProgressSimpleHolder(
        binding: ProgressOverlayBinding

    ) : BindingHolder<Unit, ProgressOverlayBinding>(binding) {

        init {
            // The tint is set only in init, so it is read once per holder. A theme color change
            // reaches only holders created after it; holders that are reused keep the old tint.
            binding.progressBar.indeterminateTintList = android.content.res.ColorStateList.valueOf(
                ThemeColors.getThemeColorWithAlpha(
                    ColorType.GRADIENT_START_COLOR
                )
            )

        }
    }

}
