/*
 * Produces the local part of the sponsor list: the collection's own entities, followed by those
 * resolved from each of its filters, typed as organization. Each generate call first clears the
 * list's position state, so ids from an earlier load do not reach grouping.
 */
package app.sponsors

import app.entity.LocalEntityGenerator
import app.entity5.EntityObject
import app.filter4.EntityFilter
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import io.reactivex.Observable
import io.reactivex.Single

class SponsorListLoader(private val sponsorList: SponsorListFragment) :
    LocalEntityGenerator(sponsorList.params) {

    private val filters = collection.filters
    private val filterSource = PositionFilter(sponsorList)

    private fun loadFromFilter(filter: EntityFilter): List<EntityObject> {
        return filterSource.applyFilter(filter)
    }

    override fun getContentType(): TypeMatcher {
        return SingleTypeMatcher("organization")
    }

    override fun generate(params: Unit): Observable<List<EntityObject>> {
        // Must come before the filters run, since applyFilter appends to positions.
        sponsorList.positions.clear()
        sponsorList.positionsByEntity.clear()
        val fromEntities = entitiesList
        val fromFilters = filters.flatMap(::loadFromFilter)
        // Emits this one combined list, then completes.
        return Single.just(fromEntities + fromFilters).toObservable()
    }
}
