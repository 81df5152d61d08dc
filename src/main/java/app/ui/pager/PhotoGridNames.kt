package app.ui.pager

import app.collection.CollectionSource
import app.component.BaseComponent
import app.entity5.ActionObject
import app.entity5.Entity
import app.entity5.EntryObject
import app.gallery.GalleryItem
import entitylist.EntityListComponent
import image.picker.ImageFilesResult
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

// The names the photo grid calls existing members by.

/** The collection the list shows. */
internal fun EntityListComponent.getEventHub(): CollectionSource = getModelFlow()

internal fun CollectionSource.getItems(): List<Entity> = currentEntities()

internal fun BaseComponent.postAction(action: ActionObject) = runAction(action)

internal fun EntryObject<*, *>.setEntity(entity: Entity) {
    this.entity = entity
}

internal val ImageFilesResult.files: List<ImageFilesResult.ImageFileResult> get() = results

/** The number of media the gallery holds, as the server counts them. */
internal val GalleryItem.childrenCount: Int get() = getEntity().getInt("childrenCount")

/** Loaded media reach the grid on the main thread. */
internal val PhotoGridComponent.targetScheduler: Scheduler get() = AndroidSchedulers.mainThread()

/** Reloads the entity from its stored record (after relations were added to it). */
internal fun Entity.update(): Entity = edit { _, _ -> }
