package syrolia.detail

import adapter.BindingViewHolder
import app.BR
import app.binding.FirePanelBaseBinding
import app.ui.extensions.ViewAnimator
import app.ui.extensions.ViewSizeUtils

class SyroliaViewHolder(binding: FirePanelBaseBinding) :
    BindingViewHolder<ActSyroliaVm, FirePanelBaseBinding>(binding) {

    /**
     * Applies only what changed. A null field leaves that part of the view untouched.
     */
    private fun applyPayload(payload: ActSyroliaItemPayload) {
        if (payload.syroliaExpandedAnimated != null) {
            // Animates the label container, where bind sets its height directly.
            if (payload.syroliaExpandedAnimated == true) {
                ViewAnimator.expand(binding.labelContainer)
            } else {
                ViewAnimator.collapse(binding.labelContainer)
            }
        }

        if (payload.passedMillis != null) {
            applyPassedMillis(payload.passedMillis)
        }
    }

    private fun applyPassedMillis(passedMillis: Long) {
        binding.apply {
            labelContainer.setPassed(passedMillis)
            sceneBar.setPassed(passedMillis)
            fireBar.setPassed(passedMillis)
        }
    }

    override fun bind(model: ActSyroliaVm) {
        binding.apply {
            val syroliaInfo = model.syroliaInfoDetailed
            fireBar.setColumnValues(syroliaInfo.fireColumns)
            sceneBar.setScenes(syroliaInfo.scenes)
            labelContainer.setLabels(syroliaInfo.labels)


            // The height is set without animation, so a full bind shows the final state at once.
            if (!model.expandedSyrolia) {
                ViewSizeUtils.setHeight(labelContainer, 0)
            } else {
                ViewSizeUtils.setHeight(labelContainer, ViewSizeUtils.getExpandedHeight(labelContainer))
            }
            applyPassedMillis(model.passedMillis)

            labelContainer.setDuration(model.durationMillis)
            sceneBar.setDuration(model.durationMillis)
            fireBar.setDuration(model.durationMillis)

            sceneBar.setEnabled(model.uiEnabled)

            contentSwitcher.fires.setText(model.fires.toString())
            contentSwitcher.users.setText(model.authors.toString())
        }
    }

    /**
     * Only the first payload is read, and any later ones are ignored. A list without an
     * ActSyroliaItemPayload falls back to a full bind.
     */
    override fun bindWithPayloads(model: ActSyroliaVm, payloads: List<Any>?) {
        // This is set on every bind, including payload-only ones.
        binding.setVariable(BR.holder, this)
        val syroliaItemPayload = payloads?.firstOrNull() as? ActSyroliaItemPayload
        if (syroliaItemPayload == null) {
            bind(model)
        } else {
            applyPayload(syroliaItemPayload)
        }
    }
}
