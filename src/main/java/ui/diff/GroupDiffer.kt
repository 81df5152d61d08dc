/*
 * Gives a screen its verdict from one ComponentListDiffer per component group, all built once at
 * construction. Any REMOVE yields REMOVE, all NOTHING (or no groups) yields NOTHING, and anything
 * else yields UPDATE.
 */
package ui.diff

import app.instance.diff.EntityDiff
import app.screen.ScreenComponent

/**
 * Responsible for mantaining differ lists of components on a parent screen.
 */
class GroupDiffer(component: ScreenComponent) : ComponentHolder<ScreenComponent>(component) {

    private val differs = component.components.map { ComponentListDiffer(it) }

    fun classifyDiff(diff: EntityDiff): DiffAction {
        val actions = differs.map {
            it.classifyDiff(diff)
        }
        return if (actions.any { it == DiffAction.REMOVE }) {
            DiffAction.REMOVE
        } else if (actions.all { it == DiffAction.NOTHING }) {
            DiffAction.NOTHING
        } else {
            DiffAction.UPDATE
        }
    }

    override fun toString(): String {
        return "[${component.pendingEvents}]"
    }
}
