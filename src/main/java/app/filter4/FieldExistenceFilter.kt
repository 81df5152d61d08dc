/*
 * Keeps only entities that have the parameter named by the "field" setting, whatever its value.
 */
package app.filter4

import app.entity5.Entity
import app.model2.Setting

class FieldExistenceFilter(model: Setting?) : EntityFilter(model, TYPE) {
  override fun filterEntities(entities: List<Entity>): List<Entity> {
    val paramName = stringParam("field")
    return entities.filter { it.hasParam(paramName) }
  }

  companion object {
    const val TYPE = "field_existence"
  }

}
