/*
 * Loads entities from a url through ApiManager, then maps the JSON response through the repository
 * into a list of Entity. A null or blank url makes the generator inert: it emits one empty list,
 * reports nothing more to load and has no content type. The factory takes the url from the first
 * "request" entity of a query. Failures never reach subscribers, because they become an empty
 * list.
 */
package app.entity

import app.entity5.Entity
import app.entity5.Query
import app.events2.AppUtils
import app.network2.ApiManager
import app.parse.RealmEntityRepository
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import com.google.gson.JsonObject
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher

class RemoteEntityGenerator(
    val url: String? = null,
    private val targetScheduler: Scheduler? = null,
    private val overrideType: String? = null,
    ) : EntityGenerator {

    /**
     * No paging state is kept here, so any usable url counts as able to load more.
     */
    override fun canLoadMore(): Boolean = !url.isNullOrBlank()

    override fun getContentType(): TypeMatcher? {
        if (url.isNullOrBlank()) return null

        // the first known entity type mentioned in the url
        val matchingType = Entity
            .types
            .find(url::contains)

        // When no known type appears in the url, the matcher is null.
        return matchingType?.let(::SingleTypeMatcher)
    }

    fun generate() = generate(Unit)

    // load entities from url
    override fun generate(params: Unit): Observable<List<Entity>> {
        return if (url.isNullOrBlank()) {
            Single
                .just(listOf<Entity>())
                .toObservable()
        } else {
            var request = ApiManager
                .current()
                .getContentByPath(url)

            // Threads are switched only when a target scheduler is given. Otherwise the map and
            // everything downstream run wherever the request delivers.
            if (targetScheduler != null) {
                request = request.observeOn(targetScheduler)
            }
            request
                .map(::parseResponse)
                .onErrorReturn { listOf() }
                .toObservable()
        }
    }

    private fun parseResponse(json: JsonObject): List<Entity> {
        val raw = AppUtils
            .parseJsonObjects(json)

        return RealmEntityRepository
            .getInstance()
            .fetchEntities(raw, overrideType.orEmpty())
            .map { Entity(it) }
    }

    companion object Factory {
        /**
         * Creates a generator for the url of the first "request" entity, if there is one.
         */
        fun create(collectionComponent: Query, scheduler: Scheduler? = null): RemoteEntityGenerator {
            return collectionComponent
                .entitiesRaw
                .find { it.isType("request") }
                .let {
                    // When the query has no request entity, the url is null and an inert generator
                    // is returned instead of null.
                    RemoteEntityGenerator(
                        url = it?.getString("url"),
                        targetScheduler = scheduler
                    )
                }
        }
    }
}
