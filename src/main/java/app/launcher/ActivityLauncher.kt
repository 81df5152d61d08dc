package app.launcher

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import app.action.ActionHandler
import app.component.BaseComponent
import app.entity5.ActionObject
import app.entity5.Entity
import app.session.ActivityNavigator
import app.session.UserTagManager

/**
 * Runs actions from wherever the user triggers them: the origin (an activity, any context, or a
 * component) only supplies the activity that ActionHandler handles the action in. Also answers
 * whether an entity is marked favorite (in the user's schedule) and keeps that mark.
 */
object ActivityLauncher {

    @JvmStatic
    fun launch(intent: ActionObject?, origin: Context) {
        val activity = findActivity(origin) ?: ActivityNavigator.currentActivity ?: return
        ActionHandler.handleAction(activity, intent)
    }

    @JvmStatic
    fun launch(intent: ActionObject?, origin: BaseComponent) {
        ActionHandler.handleAction(origin.getCurrentActivity(), intent)
    }

    fun launchFrom(intent: ActionObject?, origin: BaseComponent) = launch(intent, origin)

    fun launchFromComponent(intent: ActionObject?, origin: BaseComponent) = launch(intent, origin)

    fun open(intent: ActionObject?, origin: Context) = launch(intent, origin)

    fun open(intent: ActionObject?, origin: BaseComponent) = launch(intent, origin)

    fun navigateTo(intent: ActionObject?, origin: BaseComponent) = launch(intent, origin)

    fun finishScreen(intent: ActionObject?, origin: BaseComponent) = launch(intent, origin)

    private fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }

    // Favorite marks, kept per user by UserTagManager.

    fun isFavorite(entity: Entity): Boolean = isFavoriteFor(entity, UserTagManager.getCurrent())

    fun isFavoriteFor(entity: Entity, tags: UserTagManager): Boolean = tags.isFavorite(entity)

    /** An event can be launched from the calendar or a reminder while it is in the schedule. */
    fun canLaunch(event: Entity): Boolean = isFavorite(event)

    fun isBroadcastScheduled(entity: Entity): Boolean = isFavorite(entity)

    fun onScheduleChanged(entity: Entity, isAdd: Boolean) = setEntityState(entity, isAdd)

    fun setEntityState(entity: Entity, favorite: Boolean) {
        UserTagManager.getCurrent().setFavorite(entity, favorite)
    }
}
