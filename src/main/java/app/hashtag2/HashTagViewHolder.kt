package app.hashtag2

import app.databinding.LabelBinding
import app.recycler.BindingHolder

/**
 * Держатель представления для [HashTagItem], выводящий текст хэштега.
 *
 * @see HashTagItem
 */
class HashTagViewHolder(binding: LabelBinding) : BindingHolder<HashTagItem, LabelBinding>(binding) {

    /**
     * Shows the item's tag string as the label text.
     */
    override fun onBind(model: HashTagItem) {
        super.onBind(model)
        (binding as LabelBinding).tvTitle.setText(model.model)
    }

}
