/*
 * Builds one titled document section for each name group of the parent component's entity.
 */
package app.bravalia

import app.component.ViewComponent
import app.events2.groupDocumentsByName
import app.place.CompositeComponent
import app.place.DocumentListSection
import app.place.TitledListSection

class DocGroupItemProvider(
  parent: ViewComponent
) : CompositeComponent(parent) {

  /**
   * The groups are computed once, when the object is built, from the entity held at that moment.
   */
  private val groups = parentComponent.componentObject
      .entity
      .groupDocumentsByName()

  override fun buildChildren(): List<TitledListSection> {
    return groups.map { (key, docs) ->
      DocumentListSection(key, docs, parentComponent)
    }
  }
}
