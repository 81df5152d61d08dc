/*
 * Turns an entity id and type string into an ActionObject for navigation, loading the entity from
 * the server through EntityRepository. A boolean "needGoToEvent" flag is kept in a preferences
 * file named after this object, and clearPreferences wipes it.
 */
package app.entityaction

import android.content.SharedPreferences
import app.action2.ActionFactory
import app.entity5.ActionObject
import app.entity5.EntityObject
import app.json.ShareHelper
import io.reactivex.Single
import data.entity.EntityRepository

object EntityActionHelper {

    /**
     * The preferences file is named after this object's class, so clearPreferences only wipes keys
     * stored here.
     */
    private val prefs: SharedPreferences = ShareHelper.getSharedPreferences2(javaClass.name, null)

    // An event that is still being created can't be opened yet
    private fun entityAction(entity: EntityObject) =
        if (entity.getString("publicationStatus") == "(creation)") {
            ActionFactory.createFinishEventModal()
        } else {
            ActionFactory.goToEntityComponent(entity, "", "content_fullscreen")
        }

    /**
     * The throwable is ignored, so any failure to load or map a non-meeting entity ends in the
     * same finish-event modal.
     */
    private fun createFinishEventFallback(t: Throwable) =
        Single.just(ActionFactory.createFinishEventModal())

    fun clearPreferences() {
        prefs.edit().clear().apply()
    }

    fun loadEntityAction(id: Int, type: String): Single<ActionObject> {
        val repo = EntityRepository.instance()

        // Meetings map straight to goToEntityComponent without the creation-status check and
        // without the error fallback, so their errors reach the subscriber.
        return if (type == "meeting") {
            repo.loadEntityFromServerAsObject("meeting", id.toLong())
                .map(ActionFactory::goToEntityComponent)
        } else {
            // The "event" type is requested as "events"; every other type is passed through
            // unchanged.
            val entitySource: Single<EntityObject> = if (type == "event") {
                repo.loadEntityFromServerAsObject("events", id.toLong())
            } else {
                repo.loadEntityFromServerAsObject(type, id.toLong())
            }

            entitySource
                .map { entity ->
                    entityAction(entity)
                }
                .onErrorResumeNext { t ->
                    createFinishEventFallback(t)
                }
        }
    }

    fun setNeedGoToEvent(needGoToEvent: Boolean) {
        prefs.edit().putBoolean("needGoToEvent", needGoToEvent).apply()
    }

    /**
     * Returns false when the flag was never set or has been cleared.
     */
    fun getNeedGoToEvent(): Boolean = prefs.getBoolean("needGoToEvent", false)
}
