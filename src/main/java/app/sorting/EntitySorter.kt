/*
 * Sorts streams of entity lists with a chain of sorters, re-sorting the latest list whenever the
 * sorter is republished. setSorter and replaceSorter change the sorter field, then publishSorter
 * emits it to a BehaviorSubject on a single-thread scheduler. sortEntities turns each emission
 * into a fresh sort of the current list. Changing the reversed flag triggers no re-sort by itself.
 */
package app.sorting

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import app.entity5.Entity
import entitylist.EntityListComponent
import sort.NoOpSorter
import sort.SortObject
import sort.Sorter

class EntitySorter(
    initialSorter: Sorter?,
    private var reversed: Boolean = false
) : SortHandler {

    private var sorter: Sorter = initialSorter ?: NoOpSorter()
    /**
     * Replays the latest sorter, so a list that arrives after an emission is sorted at once.
     */
    private val subject = io.reactivex.subjects.BehaviorSubject.create<Sorter>()

    init {
        publishSorter()
    }

    /**
     * Emits the field's value when the scheduled task runs, not when called, and errors are only
     * logged.
     */
    private fun publishSorter() {
        Single.just(1)
                .observeOn(io.reactivex.schedulers.Schedulers.single())
                .subscribe({ this.emitCurrentSorter(it) },
                        { timber.log.Timber.e(it) })
    }

    private fun emitCurrentSorter(integer: Int) {
        subject.onNext(sorter)
    }

    private fun switchMapSorted(nonSorted:List<Entity>): ObservableSource<List<Entity>> {
        return subject.map { newSorter ->
            sortNonSorted(nonSorted, newSorter)
        }
    }

    private fun sortNonSorted(nonSorted:List<Entity>, newSorter:Sorter): List<Entity> {
        return sort(nonSorted)
    }

    override fun sortEntities(input: Observable<List<Entity>>): Observable<List<Entity>> {
        return input.switchMap { nonSorted ->
            switchMapSorted(nonSorted)
        }
    }

    override fun setReversed(reversed: Boolean) {
        this.reversed = reversed
    }

    override fun setSorter(newSorter: Sorter) {
        var current = sorter
        if (current is NoOpSorter) {
            sorter = newSorter
        } else {
            // The walk goes to the tail of the next chain, and the new sorter is appended only if
            // it is not already in it by identity. For example, chain A→B plus C gives A→B→C,
            // while adding B leaves it unchanged.
            var linked = current === newSorter
            while (current.next != null) {
                current = current.next!!
                if (current === newSorter) linked = true
            }
            if (!linked) current.next = newSorter as? SortObject
        }
        publishSorter()
    }

    fun isReversed(): Boolean {
        return reversed
    }

    fun replaceSorter(newSorter:Sorter) {
        sorter = newSorter
        publishSorter()
    }

    fun sort(entities: List<Entity>): List<Entity> {
        // The sorter is used first as a Comparator, then its sortAll runs on that result, and
        // reversal flips the whole output.
        val sorted = sorter.sortAll(entities.sortedWith(sorter))
        return if (isReversed())
            sorted.reversed()
        else
            sorted
    }

    companion object {

        fun create(collectionComponent: EntityListComponent): SortHandler {
            return EntitySorter(collectionComponent.getSortState().getSorter() ?: NoOpSorter())
        }
    }
}
