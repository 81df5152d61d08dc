/*
 * Supplies entities to the photo grid. It picks a remote or a local source once, at construction.
 * Each loaded batch is then related to the gallery entity, and the gallery entity is updated after
 * every batch.
 */
package app.ui.pager

import app.entity.EntityGenerator
import app.entity.LocalEntityGenerator
import app.entity.RemoteEntityGenerator
import app.entity5.Entity
import app.gallery.GalleryItem
import io.reactivex.Observable

class GalleryGenerator(private val parent: PhotoGridComponent): EntityGenerator {
    private val galleryData = GalleryItem(parent.viewObj.entity)
    /**
     * Declared after galleryData because property initializers run in order and
     * createInnerGenerator reads galleryData.
     */
    private val innerGenerator = createInnerGenerator()

    // Galleries with children load their media remotely, otherwise the local entities are used
    private fun createInnerGenerator(): EntityGenerator {
        val count = galleryData.childrenCount
        return when {
            count > 0 -> {
                // For example, gallery id 42 gives "assets/42/media", loaded on the parent's
                // scheduler.
                RemoteEntityGenerator("assets/${galleryData.id}/media", parent.targetScheduler)
            }
            else -> {
                LocalEntityGenerator(parent.viewObj)
            }
        }
    }
    override fun canLoadMore() = innerGenerator.canLoadMore()

    private fun relateImagesWithGallery(t: List<Entity>) {
        t.forEach { it.relate(galleryData.getEntity()) }
    }

    /**
     * For each emitted list, the relations are made before the gallery entity is updated.
     */
    override fun generate(params: Unit): Observable<List<Entity>> {
        return innerGenerator.generate(params)
            .doOnNext(::relateImagesWithGallery)
            .doOnNext { parent.viewObj.entity.update() }
    }
}
