/*
 * Keeps schedule events for a logged-out session in a preferences-backed string set, each entry
 * being a Gson JSON form of a GeneralEvent built from the entity. Adding and removing each notify
 * ActivityLauncher first, then read the set, copy it, change the copy and write the whole set back
 * under one key. The sync methods return true only while the session is not logged in. The Single
 * forms run the work when they are called, not on subscription. getAnonymousEvents parses every
 * stored entry back into an entity.
 */
package app.calendar2

import com.google.gson.Gson
import app.entity5.Entity
import app.event2.GeneralEvent
import zalvero.instance.ZalveroInstance as AppInstance
import io.reactivex.Single
import preferences.PreferenceStore
import preferences.SharedPreferencesWrapper
import app.json.ShareHelper
import app.launcher.ActivityLauncher

class AnonymousScheduleController(
    private val appInstance: AppInstance
) : SharedPreferencesWrapper(
    ShareHelper.getSharedPreferences2("PrefsGeneralScheduleController", null)
), ScheduleController {

    /**
     * Created once with the controller; isLoggedIn is checked again on every add and remove.
     */
    private val session = appInstance.createUser()

    private fun addAnonymousEvent(e: Entity): Boolean {
        // Events are kept locally only while the user is not logged in.
        if (!session.isLoggedIn) {
            ActivityLauncher.onScheduleChanged(e, isAdd = true)
            val generalEvent = GeneralEvent.fromEntity(
                entity = e,
                envId = appInstance.instanceInfo.id
            )
            val rawNote = Gson().toJson(generalEvent)
            val storedEvents = getStringSet(ANONYMOUS_SCHEDULE).toMutableSet()
            // The set keeps one copy of identical JSON, but two events with the same id whose
            // other serialized fields differ become separate entries.
            storedEvents.add(rawNote)
            putValue(ANONYMOUS_SCHEDULE, storedEvents)
            return true
        }

        return false
    }

    private fun removeAnonymousEvent(e: Entity): Boolean {
        if (!session.isLoggedIn) {
            ActivityLauncher.onScheduleChanged(e, isAdd = false)
            val storedEvents = getStringSet(ANONYMOUS_SCHEDULE).toMutableSet()
            // Picks the first stored JSON whose parsed event has the same id.
            val generalEventString = storedEvents.find {
                // Each stored entry is parsed in turn; only the first match is removed, so other
                // entries with the same id stay.
                GeneralEvent.Factory.toEntity(Gson().fromJson(it, GeneralEvent::class.java)).id == e.id
            }
            if (generalEventString != null) {
                storedEvents.remove(generalEventString)
            }
            // The set is written back and true returned even when no entry matched.
            putValue(ANONYMOUS_SCHEDULE, storedEvents)
            return true
        }

        return false
    }

    override fun registerEventSync(e: Entity) = addAnonymousEvent(e)

    override fun unregisterEventSync(e: Entity) = removeAnonymousEvent(e)

    /**
     * Single.just gets an already computed value, so the preference write has happened before
     * anyone subscribes.
     */
    override fun registerEvent(e: Entity) = Single.just(registerEventSync(e))

    override fun unregisterEvent(e: Entity) = Single.just(unregisterEventSync(e))

    fun getAnonymousEvents(): List<Entity> {
        // The list order follows the stored set's iteration order.
        return getStringSet(ANONYMOUS_SCHEDULE)
            .map { Gson().fromJson(it, GeneralEvent::class.java) }
            .map(GeneralEvent.Factory::toEntity)
    }

    companion object {
        private const val ANONYMOUS_SCHEDULE = "anonymousSchedule"
    }
}
