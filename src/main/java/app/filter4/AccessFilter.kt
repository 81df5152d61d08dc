package app.filter4

import accessfilter.AccessFilter2
import app.entity5.Entity
import app.model2.Setting

class AccessFilter(model: Setting? = null) : EntityFilter(model, TYPE) {

  /**
   * All filtering happens in AccessFilter2; this class only binds it to the "access" type.
   */
  override fun filterEntities(entities: List<Entity>) = AccessFilter2.filterObjectList(entities)

  companion object {
    const val TYPE = "access"
  }

}
