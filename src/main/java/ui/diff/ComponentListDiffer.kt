/*
 * Combines the verdicts of the differs built for one component group into a single DiffAction. A
 * group with a list object gets one collection differ for that list, and its other components are
 * ignored. Otherwise each component gets its own view differ. Any REMOVE wins, all NOTHING
 * (including no differs at all) gives NOTHING, and any other mix gives UPDATE.
 */
package ui.diff

import app.component.ComponentGroup
import app.instance.diff.EntityDiff

/**
 * Responsible for managing the differs of the components in a component group.
 */
class ComponentListDiffer(component: ComponentGroup) : ComponentHolder<ComponentGroup>(component) {

    private val differs = createDiffers(component)

    private fun createDiffers(component: ComponentGroup): List<ViewDiffer<*>> {
        val listObject = component.listObject
        val components = component.components

        return if (listObject == null) {
            components.map {
                DiffComponentFactory.createViewDiffer(it)
            }
        } else {
            listOf(DiffComponentFactory.createDiffer(listObject))
        }
    }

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
        return "${differs.joinToString(", ")}"
    }
}
