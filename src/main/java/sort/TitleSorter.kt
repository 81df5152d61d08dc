/*
 * Sorts every entity by its profile display name, case-sensitively, whatever the entity type.
 */
package sort

import app.entity5.Entity
import profile.Profile

class TitleSorter : Sorter {
    override var next: SortObject? = null
    override fun compare(o1: Entity, o2: Entity) = Profile(o1).displayName.compareTo(Profile(o2).displayName)
    override fun sortAll(entities: List<Entity>): List<Entity> = entities.sortedWith(this)
}
