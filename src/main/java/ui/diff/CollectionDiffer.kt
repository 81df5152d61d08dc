/*
 * Tells an entity list component whether an entity diff concerns it. It answers UPDATE when a
 * shown entity equals an updated or deleted JSON object by id and type, or when a filter in its
 * params matches a created object. Otherwise it answers NOTHING.
 */
package ui.diff

import app.instance.diff.EntityDiff
import app.json.optIdOrZero
import app.json.optTypeOrEmpty
import entitylist.EntityListComponent

/**
 * Updates the collection when an updated or deleted entity is in its model,
 * or when a created entity matches one of its params.
 */
open class CollectionDiffer(component: EntityListComponent) : ViewDiffer<EntityListComponent>(component) {

    override fun classifyDiff(diff: EntityDiff): DiffAction {
        fun containsMatch(): Boolean {
            val entities = diff.toUpdate + diff.toDelete
            val selectedEntities = component.modelFlow.currentEntities()
            return selectedEntities.any { entity ->
                entities.any { json ->
                    (json.optIdOrZero() == entity.id
                            && json.optTypeOrEmpty() == entity.getType()
                            )
                }
            }
        }

        fun containsEntity() = component.params.filters.any { entity ->
            diff.toCreate.any { json ->
                entity.matchesJson(json)
            }
        }
        // Because of short-circuit order, the filter scan over created objects runs only when no
        // shown entity was updated or deleted.
        return if (containsMatch() || containsEntity()) {
            DiffAction.UPDATE
        } else {
            DiffAction.NOTHING
        }
    }

    override fun toString(): String {
        return "[${component.outputContext}]"
    }
}
