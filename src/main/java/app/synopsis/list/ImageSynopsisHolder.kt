/*
 * Binds a synopsis into a compact image card: the holder registers itself as the binding variable,
 * publishes the description through clickHandler and loads the thumbnail centre-cropped over a
 * grey placeholder.
 */
package app.synopsis.list

import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import app.databinding.ImageCardBinding
import app.recycler.BindingHolder
import app.res.ColorIds
import app.state.ItemModel
import app.synopsis.SynopsisFragment
import com.bumptech.glide.Glide

class ImageSynopsisHolder(
        binding: ImageCardBinding
) : BindingHolder<SynopsisFragment, ImageCardBinding>(binding) {

    val clickHandler = ItemModel<String>()

    override fun onBind(model: SynopsisFragment) {
        // Set on every bind, so the layout always points at this holder even if the binding was
        // reused.
        binding.setHolder(this)
        clickHandler.set(model.description)

        val placeholder = ColorDrawable(ContextCompat.getColor(context, ColorIds.saas_grey))
        val requestOptions = com.bumptech.glide.request.RequestOptions().centerCrop().dontAnimate().placeholder(placeholder)

        // Uses the view's context, so the request lives as long as that context does.
        Glide.with(binding.root.context)
                .load(model.thumbnail)
                .apply(requestOptions)
                .into(binding.image)
    }
}
