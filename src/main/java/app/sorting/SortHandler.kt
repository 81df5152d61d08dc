package app.sorting

import b40.r_2
import app.entity5.Entity
import sort.Sorter

/**
 * Implementations decide whether setSorter replaces the current sorter or combines with it.
 */
interface SortHandler {

    fun sortEntities(input: r_2<List<Entity>>): r_2<List<Entity>>
    fun setReversed(reversed: Boolean)
    fun setSorter(sorter: Sorter)
}
