/*
 * Puts a gallery entity inside a photo grid child and lets that child supply the view. The child
 * is added during construction. onViewReady renders it and then sets the top bar title. The title
 * is the screen's "name" when the screen was opened from the menu, and the gallery's own name
 * otherwise.
 */
package app.ui.pager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.component.BaseComponent
import app.component.EntityComponent
import app.entity5.EntryObject
import app.gallery.GalleryItem

class GalleryEntryComponent(
    obj: EntryObject<*, *>,
    parent: BaseComponent?
) : EntityComponent(obj, parent) {
    private val galleryData = GalleryItem(getEntity())
    private val contentComponent by lazy {
        // The override flag may be null and is passed to the grid unchanged.
        PhotoGridComponent(PhotoGridComponent.createListEntity(galleryData, getEntity().getBooleanOrNull("PARAM_OVERRIDE_SHOW_ADD_BUTTON")), this)
    }

    init {
        // Reading the lazy value here builds the grid while this component is constructed.
        addChild(contentComponent)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        return contentComponent.getOrCreateView(ctx, parent)
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        contentComponent.renderView()

        val galleryName = if (getRootComponent().getScreenComponent()
                .getBoolean("IS_FROM_MENU")
        ) {
            getRootComponent().getScreenComponent()
                .getString("name")
        } else {
            galleryData.name
        }
        getRootComponent().topBar?.setTitle(galleryName)
    }

    companion object
}
