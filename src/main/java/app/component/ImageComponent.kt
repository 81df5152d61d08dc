/*
 * Shows an image entity in an inflated layout whose height is a share of the display height,
 * loading the picture with Glide. The constructor swaps the entry's entity for the image entity
 * looked up by the description's "image" id.
 */
package app.component

import accessfilter.EntityStore
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.entity5.EntryObject
import app.json.loadDrawableEntity
import app.res.R
import app.ui.extensions.DefaultBackground
import com.bumptech.glide.Glide

public class ImageComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityComponent(obj, parent) {
    override fun createView(context: Context, parent: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.component_image_view,
                parent, false)
        val size = DefaultBackground.getDisplaySize(context)
        val percentage = entity.getDouble("heightPercent")
        // Example: heightPercent 25 on a display 2000 pixels tall gives 500; a missing or 0
        // percentage yields 0, which means wrap content.
        val height = (size.y * percentage / 100).toInt()
        val imageView = view.findViewById<ImageView>(R.id.image)
        imageView.layoutParams.height = if (height == 0) ViewGroup.LayoutParams.WRAP_CONTENT else height
        Glide.with(context)
                .loadDrawableEntity(entity)
                .into(imageView);
        return view;
    }

    init {
        // Runs after EntityComponent's init, so entitySubject first holds the entry's entity and
        // then the image; a failed lookup keeps the old id and type.
        updateEntity(EntityStore.createWrapper().getByTypeAndId("image", obj.getInt("image")))
    }
}
