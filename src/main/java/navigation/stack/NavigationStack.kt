/*
 * Keeps navigation as an ordered list of NavigationLines, with the last one as the top, plus at
 * most one line held aside in pip. New lines are added before their activity launches and receive
 * it through registerScreen. Actions pushed into a line are queued there and shown in its screen,
 * and popping walks the queue back to the starting action before dropping the line.
 */
package navigation.stack

import android.app.Activity
import app.entity5.ActionObject
import app.entity5.Screen
import app.screen.ScreenComponent
import app.session.ActivityNavigator
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import logging.Logger

/**
 * eine liste von navigationlinien
 */
object NavigationStack {

    val instance get() = this

    /**
     * The line that pipScreen took out of lines. unpip puts it back on top only when called for
     * its own screen.
     */
    private var pip: NavigationLine? = null

    /**
     * Lines are ordered bottom to top, and lastOrNull is the current line.
     */
    val lines: MutableList<NavigationLine> = mutableListOf()

    fun unpip(screen: ScreenActivity) {
        val pipLine = pip
        if (pipLine == null) {
            Logger.d("Nothing to unpip")
        } else {
            if (pipLine.screen == screen) {
                lines.add(pipLine)
                pip = null
            }
        }
    }

    fun removeLinesOf(screen: ScreenActivity) {
        lines.removeAll {
            it.screen == screen
        }
        logAction("unregister")
    }

    fun push(activity: Activity, action: ActionObject) {
        val topLine = lines.lastOrNull()
        if (topLine == null) {
            pushNewLine(activity, action)
        } else {
            pushInLine(topLine, action)
        }
    }

    /**
     * A repeat of the line's latest action only closes the drawer. A queued action with the same
     * positive modelId is moved to the end instead of being duplicated, and a line without a
     * screen ignores the action.
     */
    fun pushInLine(line: NavigationLine, action: ActionObject) {
        if (line.isSameAction(action)) {
            line.screen?.hamburgerController?.setDrawerOpen(false)
            return
        }
        val screen = line.screen ?: return

        val alreadyExisting = line.findSameLevelAction(action)
        if (alreadyExisting != null) {
            line.replaceQueue.remove(alreadyExisting)
        }
        line.replaceQueue.add(action)
        navigateTo(screen, action)
    }

    /**
     * Examples: with queue [A,B], idx is 0, so A is shown and B is removed. With queue [A], idx is
     * -1 and getOrNull gives null, so currentAction is shown and A is removed. With an empty
     * queue, the line is disposed and removed.
     */
    fun popComponent(screen: ScreenActivity) {
        val lastLine = lines.findLast { it.screen == screen }
        if (lastLine != null) {
            val atm = lastLine.replaceQueue.lastOrNull() ?: lastLine.currentAction

            val idx = indexOfActionInLine(atm, lastLine)
            if (idx == null) {
                lastLine.dispose()
                lines.remove(lastLine)
            } else {
                val action = lastLine.replaceQueue.getOrNull(idx) ?: lastLine.currentAction
                lastLine.replaceQueue.removeAt(idx + 1)
                navigateTo(screen, action)
            }
        }
        logAction("close last component")
    }

    /**
     * The line starts without a screen until registerScreen attaches the launched activity. The
     * target must be non-null.
     */
    private fun pushNewLine(activity: Activity, action: ActionObject) {
        lines.add(NavigationLine(action))
        val second = ActivityNavigator.instance.createMenuLayout()
        second.launchScreen(action.target!!, activity)
    }

    /**
     * Throws when the action has no target.
     */
    private fun navigateTo(activity: ScreenActivity, action: ActionObject) {
        val screen = action.target ?: throw RuntimeException("Navigation action has no screen")
        activity.showScreen(screen)
        activity.tabBarController?.onScreenChanged(screen)
    }

    /**
     * null marks the starting action; otherwise the result is the index before the last queued
     * action, which may be -1.
     */
    private fun indexOfActionInLine(action: ActionObject, line: NavigationLine): Int? {
        if (action == line.currentAction) {
            return null
        }
        return line.replaceQueue.lastIndex -1
    }

    fun findLine(screen: ScreenActivity): NavigationLine? {
        return lines.find { line -> line.screen == screen }
    }

    /**
     * If the screen has no line, this is true with two or more lines; otherwise it is true unless
     * the screen's line is first.
     */
    fun hasPreviousComponent(screen: ScreenActivity): Boolean {
        val line = lines.findLast { it.screen == screen }
        if (line == null) {
            return lines.size > 1
        }
        return lines.indexOf(line) -1 >= 0
    }

    /**
     * Per line, only the first action whose target equals screen.screenComponent is checked for a
     * "modal" param.
     */
    fun hasModalAction(screen: ScreenComponent): Boolean {
        val lines = lines
        val iterator: Iterator<NavigationLine> = lines.iterator()
        var z: Boolean = false
        while (true) {
            if (!iterator.hasNext()) {
                break
            }
            val line = iterator.next()
            val actions = line.allActions()
            val actionObj = actions.find {
                it.target == screen.screenComponent
            }
            actionObj?.takeIf {
                it.hasParam("modal")
            }?.let {
                z = true
                return z
            }
        }
        return z
    }

    fun currentScreen(): ScreenActivity? {
        return lines.lastOrNull()?.screen
    }

    fun currentLine(): NavigationLine? {
        return lines.lastOrNull()
    }

    /**
     * A pip line whose latest action matches is finished first. Menu-flagged actions go through
     * push, and all others open a new line.
     */
    fun navigateRoot(activity: Activity, action: ActionObject) {
        val line = pip
        if (line != null && line.isSameAction(action)) {
            line.screen?.finish()
            pip = null
        }

        val isFromMenu = (action.isFlagSet("IS_FROM_MENU")
                || action.target?.isFlagSet("openedFromListMenu") == true)

        if (isFromMenu) {
            push(activity, action)
        } else {
            pushNewLine(activity, action)
        }
    }

    /**
     * The close button is shown unless IS_MODAL_CLOSABLE is false; the flag defaults to true.
     */
    fun presentModal(activity: Activity, action: ActionObject) {
        lines.add(NavigationLine(action))
        val first = true
        val closable = action.getBoolean("IS_MODAL_CLOSABLE", first)
        val second = ActivityNavigator.instance.createMenuLayout()
        second.launchWithCloseButton(
            currentActivity = activity,
            screen = action.target!!,
            closeBackButton = closable
        )
    }

    /**
     * Any earlier pip screen is finished. Then the topmost line of the screen leaves lines and
     * becomes pip, or pip becomes null if there is none.
     */
    fun pipScreen(screen: ScreenActivity) {
        val line = pip
        if (line != null) {
            line.screen?.finish()
            pip = null
        }
        val i = findTopLineFor(screen)
        i?.let {
            lines.remove(i)
        }
        this.pip = i
    }

    private fun findTopLineFor(screen: ScreenActivity?): NavigationLine? {
        return lines.findLast { line -> line.screen == screen }
    }

    /**
     * If the line is found at index 0 or not found at all (-1), getOrNull yields null.
     */
    fun previousScreen(screen: ScreenActivity): ScreenActivity? {
        val index = lines.find { it.screen == screen }?.let { lines.indexOf(it) } ?: -1
        return lines.getOrNull(index -1)?.screen
    }

    /**
     * Picks the newest line that still has no screen and whose starting action has the same
     * modelId; without such a line, the activity is finished at once.
     */
    fun registerScreen(screen: ScreenActivity, screenObj: Screen) {
        val line = lines.findLast { line ->
            line.currentAction.target?.takeIf {
                it.modelId == screenObj.modelId
            } != null && line.screen == null
        }
        if (line == null) {
            screen.finish()
        } else {
            line.attachScreen(screen)
        }
        logAction("register")
    }

    /**
     * With lines empty, navigateRoot always ends in pushNewLine. pip is left untouched.
     */
    fun reset(activity: Activity, action: ActionObject) {
        lines.forEach {
            it.dispose()
        }
        lines.clear()
        navigateRoot(activity, action)
    }

    /**
     * Uses the topmost line that has a screen, replacing its last queued action, or currentAction
     * when the queue is empty.
     */
    fun replaceLast(action: ActionObject) {
        val line = lines.findLast { line -> line.screen != null}
        if (line != null) {
            val screen = line.screen!!
            val last = line.replaceQueue.lastOrNull()
            if (last == null) {
                line.currentAction = action
                navigateTo(screen, action)
            } else {
                line.replaceQueue.remove(last)
                line.replaceQueue.add(action)
                navigateTo(screen, action)
            }
        }
        logAction("replace last component")
    }

    /**
     * A line without a screen is removed, and the action goes through navigateRoot instead.
     */
    fun replaceInLine(activity: Activity, line: NavigationLine, action: ActionObject) {
        val screen = line.screen
        line.replaceQueue.clear()

        if (screen == null) {
            lines.remove(line)
            navigateRoot(activity, action)
        } else {
            line.currentAction = action
            navigateTo(screen, action)
        }
    }

    fun navigateOrReplace(activity: Activity, action: ActionObject) {
        val current = lines.lastOrNull()
        if (current == null) {
            navigateRoot(activity, action)
        } else {
            replaceInLine(activity, current, action)
        }
    }

    /**
     * For each index from the top down to 2, the last line sharing that line's screen is disposed
     * and removed. With five lines on distinct screens, indexes 4, 3 and 2 go and two lines
     * remain.
     */
    fun trimLines() {
        val last = lineCount() -1
        if (last >= 2) {
            for (i in last downTo 2) {
                val element = lines[i]
                val it = lines.findLast { line -> line.screen == element.screen }
                if (it != null) {
                    it.dispose()
                    lines.remove(it)
                }
            }
        }
    }

    /**
     * Unlike currentScreen, this skips top lines that have no screen yet.
     */
    fun topVisibleScreen(): ScreenActivity? {
        return lines.findLast { line -> line.screen != null }?.screen
    }

    fun lineCount(): Int {
        return lines.size
    }

    fun logAction(action: String) {
    }



}
