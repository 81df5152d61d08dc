/*
 * Contract for reactively sorting entity lists with a settable sort order and direction.
 */
package app.sorting

import io.reactivex.Observable
import app.entity5.Entity
import sort.Sorter

interface SortHandler {

    fun sortEntities(input: Observable<List<Entity>>): Observable<List<Entity>>
    fun setReversed(reversed: Boolean)
    fun setSorter(sorter: Sorter)
}
