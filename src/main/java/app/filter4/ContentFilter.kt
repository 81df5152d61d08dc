/*
 * Keeps only entities of the configured entity type whose numeric id appears in the configured id
 * list, so an empty id list lets nothing pass.
 */
package app.filter4

import app.entity5.Entity
import app.model2.Setting

class ContentFilter(model: Setting? = null) : EntityFilter(model, TYPE) {

  override fun filterEntities(entities: List<Entity>): List<Entity> {
    val filteredType = entityType
    val filteredIds  = entityIds

    return entities
        .filter { it.isType(filteredType) }
        .filter { filteredIds.contains(it.numericId) }
  }

  override fun toString() = "$entityType: $entityIds"

  companion object ContentFilterFactory {
    const val TYPE = "content"

    fun createDefault(type: String): ContentFilter = create(type)

    @JvmOverloads
    fun create(type: String, ids: List<Int> = emptyList()): ContentFilter {
      return ContentFilter().apply {
        setParam("entityType", type)
        entityIds.addAll(ids)
      }
    }

  }
}
