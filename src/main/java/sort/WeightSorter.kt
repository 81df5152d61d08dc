/*
 * Sorts by ascending "weight"; entities without one count as 999999, so they usually sort last.
 */
package sort

import app.entity5.Entity

class WeightSorter : Sorter {
    override var next: SortObject? = null
    override fun compare(o1: Entity, o2: Entity)
            = (o1.getIntOrNull("weight") ?: 999999) - (o2.getIntOrNull("weight") ?: 999999)
}
