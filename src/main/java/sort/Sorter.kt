/*
 * An entity comparator that can chain to a next SortObject and sort a whole list.
 */
package sort

import app.entity5.Entity

interface Sorter : Comparator<Entity> {

    var next: SortObject?

    fun sortAll(entities: List<Entity>): List<Entity> = entities.sortedWith(this)
}
