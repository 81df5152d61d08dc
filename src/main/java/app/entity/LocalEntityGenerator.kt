/*
 * Serves the entities held in a query, with no network call. It emits, once, every raw entity that
 * is not a "request", followed by whatever each filter resolves. The content type joins a group
 * matcher built from those entities with a matcher for the ContentFilter types. The class is open,
 * and subclasses see the query and the entity list.
 */
package app.entity

import app.entity5.Entity
import app.entity5.Query
import app.filter4.ContentFilter
import app.filter4.EntityFilter
import io.reactivex.Observable
import io.reactivex.Single
import entitylist.EntityListComponent
import app.type.match.ArrayTypeMatcher
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher

open class LocalEntityGenerator(protected val collection: Query) : EntityGenerator {

    override fun getContentType(): TypeMatcher {
        val matchers = ArrayList<TypeMatcher?>()

        // getNonRequestEntities filters the raw list again on every call, so here it runs twice.
        if (getNonRequestEntities().isNotEmpty()) {
            matchers.add(EntityListComponent.buildEntityGroup(getNonRequestEntities()))
        }

        if (getFilters().isNotEmpty()) {
            matchers.add(createFilter())
        }

        // filterNotNull drops the null that createFilter returns when no filter is a
        // ContentFilter.
        return TypeMatcher.create(matchers.filterNotNull())
    }

    protected val entitiesList: List<Entity>
        get() = getNonRequestEntities()

    /** Everything is served at once, so there is never more to load. */
    override fun canLoadMore(): Boolean = false

    override fun generate(params: Unit): Observable<List<Entity>> {
        val entities = this.entitiesList
        val filters = ArrayList<Entity>()

        // Resolved filter entities are appended after the plain ones without deduplication, so an
        // entity found by both appears twice.
        getFilters()
            .forEach { filters.addAll(it.resolveEntities()) }

        return Single
            .just(entities + filters)
            .toObservable()
    }

    private fun getNonRequestEntities(): List<Entity> {
        return collection
            .entitiesRaw
            .filter { it.isType("request") == false }
    }

    private fun getFilters(): List<EntityFilter> {
        return collection.filters
    }

    private fun createFilter(): TypeMatcher? {
        var filter: TypeMatcher? = null
        val filters = getFilters()

        if (filters.isNotEmpty()) {
            val types = filters
                .filterIsInstance<ContentFilter>()
                .map(ContentFilter::entityType)
            val filterCount = types.size

            // For example, content filters of types a and b give ArrayTypeMatcher([a, b]), one
            // filter gives SingleTypeMatcher(a), and filters that are not ContentFilter are
            // ignored.
            if (filterCount != 0) {
                if (filterCount != 1) {
                    filter = ArrayTypeMatcher(types)
                } else {
                    filter = SingleTypeMatcher(types.first())
                }
            }
        }

        return filter
    }
}
