package app.ui.entity

import app.component.EntityComponent
import app.entity5.Entity
import app.instance.diff.EntityDiff
import ui.diff.DiffAction
import ui.diff.EntityMatcher
import ui.diff.ViewDiffer

open class EntityItemBinder(
    private val entity: Entity,
    component: EntityComponent
) : ViewDiffer<EntityComponent>(component) {

    /**
     * matchesRemoved is checked first, so it wins when both matchers accept the diff. Every other
     * diff maps to UPDATE.
     */
    override fun classifyDiff(diff: EntityDiff): DiffAction =
        when {
            EntityMatcher.matchesRemoved(entity, diff) -> DiffAction.REMOVE
            EntityMatcher.matchesUpdated(entity, diff) -> DiffAction.UPDATE
            else -> DiffAction.UPDATE
        }

    /**
     * Includes the title and id so log output can identify the entity.
     */
    override fun toString(): String {
        return "[entity = ${entity.title}, ${entity.id}]"
    }
}
