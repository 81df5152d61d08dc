/*
 * Binds an ActInfoVm to a title-and-description row. A full bind sets the text, the expand icon,
 * clickability and the activated state. A bind that carries an ActInfoItemPayload only flips the
 * activated state and animates the description open or closed.
 */
package app.actinfo

import adapter.BindingViewHolder
import app.binding.TitleBaseBinding
import app.res.DrawableRes
import app.ui.extensions.DefaultBackground
import app.ui.extensions.ViewAnimator
import app.view.setTextOrHide

class ActInfoViewHolder(binding: TitleBaseBinding) : BindingViewHolder<ActInfoVm, TitleBaseBinding>(binding) {
    override fun bindModel(model: ActInfoVm) {
        val expanded = model.isExpandedDescription()
        val descriptionView = binding.description
        binding.titleView.isActivated = expanded
        if (expanded)
            DefaultBackground.setBackgroundOffset(descriptionView, DefaultBackground.getBackgroundOffset(descriptionView))
        else
            DefaultBackground.setBackgroundOffset(descriptionView, 0)

        binding.titleView.text = model.getTitle()
        val description = model.getDescription()
        binding.description.setTextOrHide(model.getDescription())

        // Drawables are resource ids in left, top, right, bottom order, with 0 meaning none; the
        // expand icon shows on the right only when the description is non-null and not blank.
        binding.titleView.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (description?.isBlank() == false)
                DrawableRes.act_info_expand_icon
            else
                0,
            0,
        )

        // The same test gates clicks, so a null or blank description leaves the title inert for
        // the expand hook.
        binding.titleView.isClickable = description?.isBlank() == false
    }

    /**
     * Only the first payload is checked. applyPayload returns Unit, so once an ActInfoItemPayload
     * is found bindModel is skipped, even when its flag is null.
     */
    override fun bindWithPayloads(model: ActInfoVm, payloads: List<Any>?) {
        (payloads?.firstOrNull() as? ActInfoItemPayload)?.let(::applyPayload)
            ?: bindModel(model)
    }

    private fun applyPayload(payload: ActInfoItemPayload) {
        payload.descriptionExpandedAnimated?.let { expanded ->
            val descriptionView = binding.description
            binding.titleView.isActivated = expanded
            if (expanded) {
                ViewAnimator.expand(descriptionView)
            } else {
                ViewAnimator.collapse(descriptionView)
            }
        }
    }
}
