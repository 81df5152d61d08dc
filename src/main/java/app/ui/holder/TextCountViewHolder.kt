/*
 * Binds a Hashtag's tag to the primary view and its count, as decimal text, to the secondary view.
 */
package app.ui.holder

import app.databinding.GuidelineTextBinding
import api.model.Hashtag
import app.recycler.BindingHolder

class TextCountViewHolder(binding: GuidelineTextBinding) :
    BindingHolder<Hashtag, GuidelineTextBinding>(binding) {
    override fun onBind(model: Hashtag) {
        binding.mPrimaryView.text = model.tag
        binding.mSecondaryView.text = model.count.toString()
    }
}
