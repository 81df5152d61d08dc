/*
 * Holds the entity a view component shows and keeps it current. updateEntity and the update
 * streams each write the new entity both to the entity field and to the component description.
 * entitySubject replays the latest value set by the constructor or updateEntity to new
 * subscribers. observeEntity merges that replay with one refresh from the repository and with
 * local changes to the same entity.
 */
package app.component

import accessfilter.EntityStore
import android.os.Bundle
import app.entity5.Entity
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.push2.PushRedirectToEntityAction
import app.ui.extensions.DefaultBackground
import data.entity.EntityRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

public abstract class EntityComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(obj, parent) {
    var entity: Entity = obj.entity
        private set

    @JvmName("entityValue")
    fun getEntity(): Entity = entity
    /**
     * A BehaviorSubject seeded in init, so every subscriber first receives the newest entity set
     * through updateEntity.
     */
    private val entitySubject: BehaviorSubject<Entity> = BehaviorSubject.create()

    public fun updateEntity(newEntity: Entity?) {
        // A null argument is replaced by a bare entity that keeps the current id and type.
        val updated = newEntity ?: Entity.create(entity.id, entity.type)
        entity = updated
        componentObject.entity = updated
        entitySubject.onNext(updated)
    }

    private fun isSameEntity(entities: List<Entity>): Boolean {
        val e = entities.firstOrNull()
        // Only the first entity is compared; an empty list never matches.
        return e != null && entity.id == e.id && entity.isType(e.type)
    }

    public open fun observeEntity(skipInitialLocal: Boolean): Observable<Entity> {
        val remoteUpdates = createEntitySource().toObservable()
        val localChanges = outputContext.observeEntities()
                .filter { isSameEntity(it) }
                .map { it.first() }

        val outerEntityUpdater = Observable.merge<Entity>(remoteUpdates, localChanges)
                .doOnNext {
                    // Stream updates change the field and description but are not pushed into
                    // entitySubject.
                    entity = it
                    componentObject.entity = it
                }

        // With skipInitialLocal true, the subject's current value is not emitted. On any error,
        // the current entity is emitted and the stream completes.
        return (if (skipInitialLocal) outerEntityUpdater else Observable.merge<Entity>(entitySubject, outerEntityUpdater))
                .onErrorReturn { entity }

    }

    fun onEntityUpdated(skipInitialLocal: Boolean = false) = observeEntity(skipInitialLocal)

    public fun ensureEntity(): Boolean = with (entity) {
        // When both ids are 0 no lookup runs and the result is false; an id of 0 falls back to
        // lookup by generatedId.
        if (id != 0 || generatedId != 0) {
            EntityStore.createWrapper().let { cache ->
                (if (id == 0) cache.findObjectByGeneratedId(generatedId) else cache.getByTypeAndId(type, id))?.let {
                    updateEntity(it)
                    return true
                }
            }
        }

        return false
    }

    protected open fun createEntitySource(): Single<Entity> = EntityRepository.getInstance().refreshEntity(entity)

    init {
        entitySubject.onNext(entity)
    }

    /**
     * List items skip this; every other entity component cancels the notification built for its
     * entity's id and type.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (this as? BaseListItem)?.let {
        } ?: DefaultBackground.cancelNotification(currentActivity2,
                PushRedirectToEntityAction.parser.create(entity.id, entity.type).notificationId)
    }
}
