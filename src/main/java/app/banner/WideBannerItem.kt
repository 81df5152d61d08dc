/*
 * Binds one entity as a wide banner row: each bind reads the entity's "image" entry and loads it
 * with Glide into the avatar view.
 */
package app.banner

import app.databinding.AvatarBinding
import app.entity5.Entity
import app.json.loadDrawableEntity
import app.paging.context
import app.profile5.SimpleItemAdapter
import app.res.LayoutIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class WideBannerItem(val entity: Entity) : SimpleItemAdapter<AvatarBinding>() {

    override val layoutRes: Int
        get() = LayoutIds.item_wide_banner

    override fun bindItem(binding: AvatarBinding, list: List<Any>) {
        super.bindItem(binding, list)
        val imageEntity = entity.getByKey("image")
        // fitCenter keeps the whole image visible inside the view, and dontAnimate shows the
        // result without a transition.
        Glide.with(binding.context)
            .loadDrawableEntity(imageEntity)
            .apply(RequestOptions().fitCenter().dontAnimate())
            .into(binding.avatarView)
    }
}
