package app.collection

import app.entity5.Entity

/**
 * Part of entity list data returned from generator and having some action modifier
 */
data class DataPortion(
    // entities to be processed
    val data: List<Entity>,
    // action to be performed on entities
    val action: Action
) {
    // There are 3 actions to be performed on entities:
    // ADD - add to current list
    // REPLACE - replace existing entities
    // REMOVE - remove if exists
    enum class Action {
        ADD, REPLACE, REMOVE
    }

    /**
     * Logs only the action and the size, never the entities themselves.
     */
    override fun toString(): String = "DataPortion type=$action size=${data.size}"
}
