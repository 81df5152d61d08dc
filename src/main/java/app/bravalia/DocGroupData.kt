/*
 * Pairs an entity with its documents grouped by name.
 */
package app.bravalia

import app.entity5.Entity
import app.media4.DocumentAttachment

class DocGroupData(
  val e: Entity,
  val groups: Map<String, List<DocumentAttachment>>
)
