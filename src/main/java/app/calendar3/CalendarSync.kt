/*
 * Moves schedule events between stored per-user event ids and a calendar sync layer by building a
 * ScheduleController through CompositeSyncController, either for a user id or for id 0 with
 * anonymous events, and passing entities to registerEventSync or unregisterEventSync. loadEntities
 * rebuilds Entity objects from UserScheduleController.allEventIds, and the restore paths look each
 * one up in EntityStore, skipping any it cannot find. Turning a user's entities on first asks for
 * calendar read and write permission and registers them only once that is granted, asynchronously
 * on the main thread. The user id, the push flag and the shared controller are fixed when the
 * object is constructed.
 */
package app.calendar3

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import accessfilter.EntityStore
import alert.AlertManager
import app.calendar2.AnonymousScheduleController
import app.calendar2.CompositeSyncController
import app.calendar2.ScheduleController
import app.calendar2.UserScheduleController
import app.entity5.Entity
import app.instances.AppInstanceCache
import app.model2.Entity as ModelEntity
import app.paging.getAppContext
import app.permissions.PermissionChecker
import logging.Logger
import io.reactivex.Single
import zalvero.instance.ZalveroInstance as AppInstance
import zalvero.instance.ZalveroServer
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import io.reactivex.android.schedulers.AndroidSchedulers
import navigation.stack.NavigationStack
import com.tbruyelle.rxpermissions2.RxPermissions

class CalendarSync(private val appInstance: AppInstance) {
    /**
     * Read once at construction, so later changes to the flag are not seen; processEntities uses
     * it to decide whether an entity is registered.
     */
    private val pushEnabled = PermissionChecker.isEnabled("showPushOnUserSession")
    /**
     * Captured at construction for entityStore and controller, while processEntities asks
     * createUser() again on each call.
     */
    private val userId = appInstance.createUser().userId
    private val entityStore: UserScheduleController = UserScheduleController(appInstance, userId)
    /**
     * Built with whatever screen is current at construction and used only by processEntities; the
     * other paths create their own controller.
     */
    private val controller: ScheduleController = CompositeSyncController.createForUser(NavigationStack.currentScreen(), appInstance, userId)

    fun getAppInstance(): AppInstance {
        return this.appInstance
    }

    /**
     * True loads the user's stored events and registers them after the permission check; false
     * passes those same stored events to unregisterEventSync.
     */
    fun setEntitiesEnabled(userId: Int, enable: Boolean) {
        if (enable) {
            restoreWithPermission(userId)
        } else {
            enableUserEntities(userId)
        }
    }

    /**
     * Anonymous events are unregistered first, then the user's stored events are registered with
     * no permission check.
     */
    fun resetUserEntities(userId: Int) {
        enableAllEntities()
        restoreEntitiesForUser(userId)
    }

    /**
     * The user's events are unregistered before the anonymous events are registered.
     */
    fun clearUserEntities(userId: Int) {
        disableUserEntities(userId)
        disableAllEntities()
    }

    fun addEntities(entityList: List<ModelEntity>) {
        val newEntities = entityList.map { Entity(it) }
        processEntities(newEntities)
    }

    /**
     * One controller for userId is shared across the loop, but each entity gets a fresh
     * UserScheduleController, so every entity is both synced and recorded under userId; an empty
     * list does nothing.
     */
    fun storeEntities(entities: List<Entity>, userId: Int) {
        val controller = CompositeSyncController.createForUser(NavigationStack.currentScreen(), appInstance, userId)
        for (entity in entities) {
            applyEntity(controller, entity)
            UserScheduleController(getAppInstance(), userId).registerEvent(entity)
        }
    }

    /** The user's schedule as loaded from the server goes into the device calendar. */
    fun synchronizeWithObjectsFromServer(entities: List<Entity>, userId: Int) = storeEntities(entities, userId)

    private val calendarPermissions = listOf("android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR")

    /**
     * Returns false at the first permission not granted, so true means both are held.
     */
    private fun hasCalendarPermissions(): Boolean {
        val context = getAppContext()
        for (permission in calendarPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    private fun enableAllEntities() {
        // Uses user id 0 with create rather than createForUser, and unregisters every anonymous
        // event.
        val controller = CompositeSyncController.create(NavigationStack.currentScreen(), appInstance, 0)
        for (entity in AnonymousScheduleController(appInstance).getAnonymousEvents()) {
            controller.unregisterEventSync(entity)
        }
    }

    private fun enableUserEntities(userId: Int) {
        val events = loadEntities(userId)
        val controller = CompositeSyncController.create(NavigationStack.currentScreen(), appInstance, userId)
        for (entity in events) {
            controller.unregisterEventSync(entity)
        }
    }

    private fun disableUserEntities(userId: Int) {
        val events = loadEntities(userId)
        val controller = CompositeSyncController.createForUser(NavigationStack.currentScreen(), appInstance, userId)
        for (entity in events) {
            controller.unregisterEventSync(entity)
        }
    }

    /**
     * Flattens a map of type to ids into entities, in the map's iteration order; for example {A:
     * [1, 2], B: [3]} yields three entities, and an empty map yields an empty list.
     */
    private fun loadEntities(userId: Int): List<Entity> {
        val eventsMap = UserScheduleController(appInstance, userId).allEventIds
        val result = mutableListOf<Entity>()
        for ((type, ids) in eventsMap) {
            val entities = ids.map { Entity.create(it, type) }
            result.addAll(entities)
        }
        return result
    }

    /**
     * Already granted returns true without any prompt, and with no current screen it returns
     * false; otherwise the first result of the RxPermissions request is used, and first(true)
     * supplies true if that stream ends empty.
     */
    private fun requestCalendarPermission(): Single<Boolean> {
        if (hasCalendarPermissions()) {
            return Single.just(true)
        }
        val screen = NavigationStack.currentScreen()
        return if (screen != null) {
            RxPermissions(screen).request(*calendarPermissions.toTypedArray()).take(1L).first(true)
        } else {
            Single.just(false)
        }
    }

    /**
     * Mirror of enableAllEntities: the same id 0 controller, but each anonymous event is
     * registered.
     */
    private fun disableAllEntities() {
        val controller = CompositeSyncController.create(NavigationStack.currentScreen(), appInstance, 0)
        for (entity in AnonymousScheduleController(appInstance).getAnonymousEvents()) {
            controller.registerEventSync(entity)
        }
    }

    @SuppressLint("CheckResult")
    private fun restoreWithPermission(userId: Int) {
        // The events and controller are captured before the request, so the callback works on this
        // snapshot even if the stored ids change while the prompt is open.
        val eventsToRestore = loadEntities(userId)
        val controller = CompositeSyncController.create(NavigationStack.currentScreen(), appInstance, userId)
        // The subscription is not kept; results arrive on the main thread and errors are only
        // logged.
        requestCalendarPermission().observeOn(AndroidSchedulers.mainThread()).subscribe(
            { granted -> onPermissionResult(eventsToRestore, controller, granted) },
            { error -> logError(error) }
        )
    }

    /**
     * A denial does nothing; when granted, each event is looked up by type and generatedId, and
     * any that EntityStore cannot find is skipped.
     */
    private fun onPermissionResult(eventsToRestore: List<Entity>, controller: ScheduleController, granted: Boolean) {
        if (granted) {
            for (event in eventsToRestore) {
                val entity = EntityStore.findEntity(event.type, event.generatedId) ?: continue
                controller.registerEventSync(entity)
            }
        }
    }

    private fun logError(error: Throwable) {
        Logger.error("CALENDAR", error)
    }

    /**
     * Same lookup-and-skip as onPermissionResult, but synchronous, with no permission request, and
     * through a createForUser controller.
     */
    private fun restoreEntitiesForUser(userId: Int) {
        val eventsToRestore = loadEntities(userId)
        val controller = CompositeSyncController.createForUser(NavigationStack.currentScreen(), appInstance, userId)
        for (event in eventsToRestore) {
            val entity = EntityStore.findEntity(event.type, event.generatedId) ?: continue
            applyEntity(controller, entity)
        }
    }

    /**
     * The registration step runs before the isScheduled check, so a registration made here is
     * already in place when that check is asked about the same entity.
     */
    private fun processEntities(entities: List<Entity>) {
        val userId = appInstance.createUser().userId
        for (entity in entities) {
            if (pushEnabled && entity.hasRelation("user", userId)) {
                entityStore.registerEvent(entity)
            }
            if (entityStore.isScheduled(entity)) {
                applyEntity(controller, entity)
            }
        }
    }

    /**
     * Shared by storeEntities, restoreEntitiesForUser and processEntities.
     */
    private fun applyEntity(controller: ScheduleController, entity: Entity) {
        controller.registerEventSync(entity)
    }

    fun cleanupInstance(instanceId: Int?) {
        // If no stored server's id equals instanceId, nothing happens.
        val serverInfo = SaasServerInfoStorage.getServers().firstOrNull { it.id == instanceId }
        if (serverInfo != null) {
            val zalveroInstance = ZalveroServer(serverInfo)
            // Uses the controller for id 0 of that server's instance, not of appInstance.
            val controller = CompositeSyncController.create(NavigationStack.currentScreen(), zalveroInstance, 0)
            val events = AnonymousScheduleController(zalveroInstance).getAnonymousEvents()
            // Only events that belong to this instance's environment
            val filteredEvents = events.filter { it.getInt("envId") == zalveroInstance.instanceInfo.id }
            for (entity in filteredEvents) {
                controller.unregisterEventSync(entity)
            }
        }
    }

    /**
     * The companion is an AppInstanceCache given this class's constructor.
     */
    companion object : AppInstanceCache<CalendarSync>(::CalendarSync)
}
