/*
 * Looks up the store rows keyed by this filter's entity ids, collects each row's "entityType"
 * string, and keeps the entities whose type is among them.
 */
package app.filter4

import accessfilter.EntityStore
import app.entity5.Entity
import app.model2.Setting

class EntityTypeFilter(model: Setting? = null) : EntityFilter(model, "filterEntityType") {

  override fun filterEntities(entities: List<Entity>): List<Entity> {
    return EntityStore.createWrapper()
        .findByKey("ENTITY_TYPE_HOLDER", entityIds)
        .map { row -> row.getString("entityType") }
        .let { typesToBeShown ->
          entities.filter { typesToBeShown.contains(it.type) }
        }
  }
}
