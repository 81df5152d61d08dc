/*
 * Binds an ImageAttachment to a card by having Glide load the attachment's image URL into the
 * card's image view.
 */
package app.norsalix

import app.databinding.CardBinding
import app.media4.ImageAttachment
import app.recycler.BindingHolder
import com.bumptech.glide.Glide

class AssetSlideViewHolder(binding: CardBinding)
    : BindingHolder<ImageAttachment, CardBinding>(binding) {

    override fun onBind(model: ImageAttachment) {
        super.onBind(model)
        // Glide is scoped to the holder's context, so the request follows that context's
        // lifecycle.
        Glide.with(context)
                .load(model.imageUrl)
                .into(binding.image)
    }

}
