/*
 * Holder for a progress row that tints its indeterminate spinner once, at creation, with the
 * theme's gradient start color. setProgressVisible switches the progress view between VISIBLE and
 * GONE.
 */
package ui.holders

import android.content.res.ColorStateList
import android.view.View
import app.colors.ThemeManager
import app.databinding.ProgressBinding
import app.json.ThemeColors
import app.recycler.BindingHolder

class ProgressHolder(binding: ProgressBinding) : BindingHolder<Unit, ProgressBinding>(binding) {

	init {
		binding.progressBar.indeterminateTintList =
			ColorStateList.valueOf(
				ThemeColors.getThemeColorWithAlpha(
					ThemeManager.ColorType.GRADIENT_START_COLOR
				)
			)
	}

	fun setProgressVisible(visible: Boolean) {
		binding.progress.visibility = if (visible) View.VISIBLE else View.GONE
	}
}
