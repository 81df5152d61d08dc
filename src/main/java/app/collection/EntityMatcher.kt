package app.collection

import app.entity5.Entity

/**
 * Class designed to match entity with a given id / type pair
 * @property id model id of the entity to match
 * @property type model type of the entity to match
 */
open class EntityMatcher(
    val id: Int?,
    val type: String?,
    val generatedId: Int?
) {
    /**
     * generatedId takes priority over id and type. Note that id is compared with revision, not
     * modelId. With neither set, nothing matches.
     */
    fun filterEntities(entities: List<Entity>) = if (generatedId != null) {
        entities.filter { it.modelId == generatedId }
    } else if (type != null && id != null) {
        entities.filter { it.type == type && it.revision == id
        }
    } else {
        listOf<Entity>()
    }

    /**
     * False whenever type is null. generatedId is ignored here.
     */
    fun matchesIdAndType(entityId: Int, entityType: String) = type?.let { type == entityType && id == entityId }
        ?: false

    infix fun matchesEntity(e: Entity) = if (generatedId != null) {
        e.modelId == generatedId
    } else {
        type != null && id != null && type == e.type && id == e.revision
    }

}
