/*
 * Records in shared preferences, per app instance, whether a once-action was already shown from a
 * given parent screen. wasShown and markShown build the same key from the instance, the parent,
 * the menu item leading to that parent and the action's target, so they agree while those
 * revisions stay unchanged.
 */
package app.action

import app.entity5.ActionObject
import app.entity5.Entity
import app.entity5.Screen
import app.instances.AppInstanceCache
import app.json.ScreenMenuLoader
import app.json.ShareHelper
import zalvero.instance.ZalveroInstance as AppInstance
import preferences.SharedPreferencesWrapper

class OnceActionStorage(private val appInstance: AppInstance) : SharedPreferencesWrapper(
    ShareHelper.getSharedPreferences2("OnceActionStorage", appInstance)
) {

    private fun buildKey(parent: Screen?, action: ActionObject): String {
        val instanceId = appInstance.getInstanceInfo().instanceId
        val parentId = parent?.revision
        val parentMenuId = findParentMenuItem(parentId)?.let(Entity::revision)
        val targetId = action.target?.revision

        // Null parts are left out. For example, instance abc, menu item 3, parent 5 and target 7
        // give "instanceId=abc, parentMenuId=3, parentId=5, targetId=7".
        return listOf(
            "instanceId=${instanceId}",
            parentMenuId?.let { "parentMenuId=$it" },
            parentId?.let { "parentId=$it" },
            targetId?.let { "targetId=$it" }
        ).filterNotNull() // Filter out null entries
            .joinToString(", ") // Join with ", " separator
    }

    private fun findParentMenuItem(parentId: Int?): Entity? {
        // A parent revision of 0 counts as no parent.
        if (parentId == null || parentId == 0) return null
        // Find the first menu item whose location target revision equals parentId
        return ScreenMenuLoader.getMenuItems().firstOrNull { entity ->
            entity.getLocation()?.target?.revision == parentId
        }
    }

    fun wasShown(parent: Screen?, action: ActionObject): Boolean =
        getBool(buildKey(parent, action), false)

    fun markShown(parent: Screen?, action: ActionObject) {
        // Only once-actions are recorded, while wasShown reads any action and defaults to false.
        if (action.isOnceAction) {
            putValue(buildKey(parent, action), true)
        }
    }

    companion object : AppInstanceCache<OnceActionStorage>({ OnceActionStorage(it) })

}
