/*
 * Keeps the original order: every pair ties, and sortAll returns a copy of the input list.
 */
package sort

import app.entity5.Entity

class NoOpSorter : Sorter {
    override var next: SortObject? = null

    override fun sortAll(entities: List<Entity>): List<Entity> = entities.toList()
    override fun compare(o1: Entity, o2: Entity): Int = 0
}
