/*
 * Builds grid-style and media items for product, organization, image, video, asset gallery, asset
 * image and asset video types, and hands every other type to FullComponentFactory. Its own entries
 * take precedence, so a product here becomes a grid delegate and not a ProductComponent.
 */
package app.component.factory

import app.company.CompanyGridItem
import app.component.BaseComponent
import app.entity5.Query
import app.event.list.BaseListItem
import app.event.list.GalleryListItem
import app.event.list.PhotoItem
import app.event.list.VideoItem
import app.product.ProductGridItemDelegate

class SimpleComponentFactory : ComponentFactory() {
    override fun createComponent(compObj: Query, parent: BaseComponent?): BaseListItem {
        // The fallback builds a new FullComponentFactory on each call, so that factory's lazily
        // created event environment and its settings are not kept between calls.
        return when (compObj.type) {
            "product" -> {
                return ProductGridItemDelegate(compObj, parent)
            }

            "image" -> {
                return PhotoItem(compObj, parent)
            }

            "video" -> {
                return VideoItem(compObj, parent)
            }

            "organization" -> return CompanyGridItem(
                compObj,
                parent
            )

            "assetGallery" -> return GalleryListItem(
                compObj,
                parent
            )

            "assetImage" -> return PhotoItem(
                compObj,
                parent
            )

            "assetVideo" -> return VideoItem(
                compObj,
                parent
            )
            else -> return FullComponentFactory().createComponent(compObj, parent)
        }
    }

    companion object
}
