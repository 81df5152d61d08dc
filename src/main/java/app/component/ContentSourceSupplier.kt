/*
 * Combines entities generated locally for a query with optional remote ones: the user's schedule
 * and a contests list parsed from a network response. generate takes the first local emission.
 * When at least one remote source is enabled, it zips that emission with the merged remote lists
 * through EntityDistincter; otherwise the local list is returned alone.
 */
package app.component

import api.response.ListResponse
import app.entity.EntityDistincter
import app.entity.LocalEntityGenerator
import app.entity5.Entity
import app.entity5.Query
import app.generator.Generator
import app.network2.ApiManager
import app.parse.RealmEntityRepository
import app.schedule3.ScheduleManager
import app.type.match.ArrayTypeMatcher
import app.type.match.TypeMatcher
import app.util2.handleNetworkErrors
import io.reactivex.Observable
import io.reactivex.Single

class ContentSourceSupplier(
    private val viewObj: Query,
    private val useMyMeetings: Boolean,
    private val userContest: Boolean
) : Generator<Unit> {

    override fun typeMatcher(): TypeMatcher =
            ArrayTypeMatcher(
                    "event",
                    "meeting",
                    "contest",
                    "section"
            )

    override fun generate(params: Unit): Observable<List<Entity>> {
        // listOfNotNull drops disabled sources, so with both flags false the list is empty and no
        // remote zip is built.
        val requiredSources = listOfNotNull(
                if (useMyMeetings) {
                    ScheduleManager.getInstance().mySchedule2
                } else {
                    null
                },
                if (userContest) {
                    ApiManager.getInstance().contests.handleNetworkErrors().map { mapContests(it) }
                } else {
                    null
                })

        val remoteEntitiesObservable = if (requiredSources.isNotEmpty()) {
            // Single.zip waits for every enabled source and hands their results to mergeLists as
            // an array in listed order, schedule before contests.
            Single.zip(requiredSources) { mergeLists(it) }
        } else {
            null
        }

        val localEntities = LocalEntityGenerator(viewObj).entities.firstOrError()
        return if (remoteEntitiesObservable == null) {
            localEntities.toObservable()
        } else {
            Single.zip(localEntities, remoteEntitiesObservable, EntityDistincter())
                    .toObservable()
        }
    }

    private fun mapContests(response: ListResponse<*>) =
            RealmEntityRepository.getInstance().parseEntitiesOutside(response.dataList, "contest")

    private fun mergeLists(t: Array<Any>): List<Entity> {
        // Each zipped result is cast to a list of entities and the lists are concatenated in
        // order.
        return t.flatMap { it as List<Entity> }
    }
}
