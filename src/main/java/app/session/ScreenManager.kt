package app.session

import app.attach.Event
import app.tasks.Task

/**
 * Screen-wide steps of the auth flow: tell every open screen about an event, or replace the
 * current screen with the default (menu) screen.
 */
object ScreenManager {

    fun sendToAllComponents(event: Event) = ActivityNavigator.dispatchEvent(event)

    /** Does nothing when no activity is shown. */
    internal fun replaceWithDefaultScreen(): Task = object : Task {
        override fun execute() {
            val activity = ActivityNavigator.currentActivity ?: return
            ActivityNavigator.showMenuScreen(activity)
        }
    }
}
