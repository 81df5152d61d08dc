/*
 * Shows one header image in the main menu. The init block resolves the image entity from the
 * component's integer "image" value, and createView loads that entity into the inflated image view
 * with Glide.
 */
package app.component

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import accessfilter.EntityStore
import app.databinding.ImageHeaderBinding
import app.entity5.EntryObject
import app.json.loadDrawableEntity
import app.paging.layoutInflater
import app.res.LayoutIds
import com.bumptech.glide.Glide

/**
 * Компонент для отображения заголовочной картинки в главном меню
 */
class MenuImageScreen(component: EntryObject<*, *>, parent: BaseComponent)
    : EntityComponent(component, parent) {

    init {
        val i = component.getInt("image")
        // Resolved once at construction, so createView always shows this entity even if the value
        // changes later.
        updateEntity(EntityStore.getInstance().findEntity("image", i))
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val binding = DataBindingUtil.inflate<ImageHeaderBinding>(ctx.layoutInflater, LayoutIds.component_menu_image, parent, false)
        with(Glide.with(ctx)) {
            this.loadDrawableEntity(entity)
                    .apply(com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(binding.imageView)
        }
        return binding.root
    }

}
