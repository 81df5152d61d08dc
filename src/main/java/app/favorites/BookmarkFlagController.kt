/*
 * Sets and clears the bookmark flag on entities: the new state is written to UserTagManager first,
 * then the add or remove call goes out through ApiManager. There are two entry points. The
 * Entity-based overrides serve AbstractFlagSetter, and the type-and-id methods are driven by
 * setFlag. Remote calls are tracked under a tag built by buildProcessTag, and setFlag checks that
 * tag before it starts another request.
 */
package app.favorites

import app.network2.ApiManager
import app.disposable.Trackable
import app.disposable.addToWithTag
import app.entity5.Entity
import logging.Logger
import app.parse.RealmEntityRepository
import app.session.UserTagManager
import com.google.gson.JsonObject
import flags.AbstractFlagSetter
import io.reactivex.Single

class BookmarkFlagController(rxTrackable: Trackable) : AbstractFlagSetter<Entity>(rxTrackable) {
    /**
     * The tag holds type and id, so equal ids of different types keep separate pending requests.
     */
    override fun getTag(model: Entity): String = buildProcessTag(model.type, model.id)
    private val api = ApiManager.instance
    private val bookmarkStorage = UserTagManager.instance

    /**
     * Returns the same instance it was given; only the stored bookmark state changes.
     */
    override fun applyFlagLocally(model: Entity, flagState: Boolean): Entity {
        bookmarkStorage.setBookmarked(model, flagState)
        return model
    }

    fun saveFlagLocally(entityType: String, id: Int, flagState: Boolean) {
        bookmarkStorage.setBookmarked(id, entityType, flagState)
    }

    /**
     * Unlike the Entity overload, the result is built from the response: its data is cast to
     * JsonObject, saved through RealmEntityRepository and wrapped in a new Entity, so a payload
     * that is not an object fails the Single with a ClassCastException.
     */
    fun setFlagRemote(entityType: String, entityId: Int, flagState: Boolean): Single<Entity> {
        return when {
            flagState -> addBookmarkById(entityType, entityId)
            else      -> removeBookmarkById(entityType, entityId)
        }
    }

    override fun setFlagRemote(model: Entity, flagState: Boolean): Single<Entity> {
        return if (flagState) {
            addBookmarkEntity(model)
        } else {
            removeBookmarkEntity(model)
        }
    }

    /**
     * Local state is written before the remote call, so the stored value changes at once. If
     * setFlag is called twice before the first call ends, the second call disposes the first
     * subscription instead of sending the opposite value, while the local store still receives
     * both values.
     */
    fun setFlag(entityType: String, id: Int, flagState: Boolean) {
        val tag = buildProcessTag(entityType, id)
        saveFlagLocally(entityType, id, flagState)
        Logger.d("Flag with tag $tag set to $flagState locally")
        // a request still running for the same tag is cancelled instead of sending another one
        if (subscriptions[tag] == null) {
            setFlagRemote(entityType, id, flagState)
                    .doOnSuccess {
                        Logger.d("Flag with tag $tag set to $flagState remotely")
                    }
                    .doOnError {
                        Logger.d("Failed to set flag with tag $tag to $flagState remotely")
                        dispose(tag)
                    }
                    .subscribe({ dispose(tag) }, Logger::e)
                    .addToWithTag(tag, this)
        } else {
            dispose(tag)
            Logger.d("Canceled remote set flag with tag $tag to $flagState remotely")
        }
    }

    private fun removeBookmarkById(entityType: String, id: Int): Single<Entity> {
        return api.removeFromBookmarks(entityType, id).map { RealmEntityRepository.instance.saveEntity(entityType, it.data as JsonObject) }.map { Entity(it) }
    }

    private fun removeBookmarkEntity(entity: Entity): Single<Entity> {
        return api.removeFromBookmarks(entity.type, entity.id).map {
            entity
        }
    }

    private fun addBookmarkById(entityType: String, id: Int): Single<Entity> {
        return api.addToBookmarks(entityType, id).map { RealmEntityRepository.instance.saveEntity(entityType, it.data as JsonObject) }.map { Entity(it) }
    }

    private fun addBookmarkEntity(entity: Entity): Single<Entity> {
        return api.addToBookmarks(entity.type, entity.id).map { entity }
    }

    /**
     * Example: type "event" and id 12 give "bookmark_process_event_12".
     */
    fun buildProcessTag(entityType: String, entityId: Int): String = "bookmark_process_${entityType}_${entityId}"
}
