/*
 * Models one navigation line: a starting action plus a queue of later actions shown in one
 * ScreenActivity that is attached after creation. The last queued action, or currentAction when
 * the queue is empty, is the line's latest.
 */
package navigation.stack

import app.entity5.ActionObject
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

/**
 * eine navigationlinie mit eigenem backstack
 */
class NavigationLine(initialAction: ActionObject, val replaceQueue: MutableList<ActionObject> = mutableListOf()) {

    var screen: ScreenActivity? = null
        private set

    var currentAction = initialAction

    fun dispose() {
        replaceQueue.clear()
        screen?.finish()
    }

    /**
     * Only positive modelIds match; a missing or zero id returns null.
     */
    fun findSameLevelAction(action: ActionObject): ActionObject? {
        val id = action.target?.modelId?.takeIf { it > 0 } ?: return null
        return allActions().find { other ->
            other.target?.modelId?.takeIf { it > 0 } == id
        }
    }

    fun allActions(): List<ActionObject> = listOf(currentAction).plus(replaceQueue)

    /**
     * Two null modelIds also count as the same action.
     */
    fun isSameAction(action: ActionObject): Boolean {
        val lastAction = allActions().lastOrNull() ?: return false
        return lastAction.target?.modelId == action.target?.modelId
    }

    fun attachScreen(screenActivity: ScreenActivity) {
        screen = screenActivity
    }

    fun hasQueuedActions(): Boolean {
        return replaceQueue.isNotEmpty()
    }

}
