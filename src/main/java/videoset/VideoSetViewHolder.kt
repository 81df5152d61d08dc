/*
 * Binds a video set model to its row: it exposes itself to the layout, sets the title on its item
 * state and loads the image with Glide.
 */
package videoset

import app.databinding.DetailBinding
import app.recycler.BindingHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.text.ItemModel
import video.set.VideoSetListVm as VideoSetItem

class VideoSetViewHolder(binding: DetailBinding): BindingHolder<VideoSetItem, DetailBinding>(binding) {
    val imageState = ItemModel()

    override fun onBind(model: VideoSetItem) {
        binding.detail = this
        this.imageState.setTitle(model.title)
        // Cached on disk in every form, shown without animation and fitted inside the view.
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .fitCenter()
        Glide.with(context)
            .load(model.imageUri.toString())
            .apply(options)
            .into(binding.image)
    }
}
