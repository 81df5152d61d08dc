/*
 * Draws an ActFireGraphVm into the fire panel binding, either fully or from a partial payload.
 * bind pushes every field into the fire bar, scene bar, label container and counters. applyPayload
 * only animates the label container open or closed and moves the passed time. The full bind sets
 * the container height directly, without animation.
 */
package syrolia.detail

import adapter.BindingViewHolder
import app.BR
import app.binding.FirePanelBaseBinding
import app.ui.extensions.ViewAnimator
import app.ui.extensions.ViewSizeUtils

class FireGraphViewHolder(binding: FirePanelBaseBinding) :
    BindingViewHolder<ActFireGraphVm, FirePanelBaseBinding>(binding) {

    private fun applyPayload(payload: ActFireGraphItemPayload) {
        // Null means the expanded flag did not change, so the container is left as it is.
        if (payload.fireGraphExpandedAnimated != null) {
            if (payload.fireGraphExpandedAnimated == true) {
                ViewAnimator.expand(binding.labelContainer)
            } else {
                ViewAnimator.collapse(binding.labelContainer)
            }
        }

        if (payload.passedMillis != null) {
            applyPassedMillis(payload.passedMillis)
        }
    }

    /**
     * All three views get the same time, so their positions stay in step.
     */
    private fun applyPassedMillis(passedMillis: Long) {
        binding.apply {
            labelContainer.setPassed(passedMillis)
            sceneBar.setPassed(passedMillis)
            fireBar.setPassed(passedMillis)
        }
    }

    override fun bind(model: ActFireGraphVm) {
        binding.apply {
            val fireGraphInfo = model.fireGraphInfoDetailed
            fireBar.setColumnValues(fireGraphInfo.fireColumns)
            sceneBar.setScenes(fireGraphInfo.scenes)
            labelContainer.setLabels(fireGraphInfo.labels)


            // A collapsed row gets height 0 at once, because only payload updates use the animated
            // path.
            if (!model.expandedFireGraph) {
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
     * ActFireGraphItemPayload falls back to a full bind.
     */
    override fun bindWithPayloads(model: ActFireGraphVm, payloads: List<Any>?) {
        // Set on every bind, with or without a payload, so the layout's holder variable refers to
        // this holder.
        binding.setVariable(BR.holder, this)
        val fireGraphItemPayload = payloads?.firstOrNull() as? ActFireGraphItemPayload
        if (fireGraphItemPayload == null) {
            bind(model)
        } else {
            applyPayload(fireGraphItemPayload)
        }
    }
}
