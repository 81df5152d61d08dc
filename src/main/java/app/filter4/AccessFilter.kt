package app.filter4

import accessfilter.AccessFilters
import app.entity5.Entity
import app.model2.Setting

class AccessFilter(model: Setting? = null) : EntityFilter(model, TYPE) {

  /**
   * All filtering happens in AccessFilters; this class only binds it to the "access" type.
   */
  override fun filterEntities(entities: List<Entity>) = AccessFilters.filterObjectList(entities)

  companion object {
    const val TYPE = "access"
  }

}
