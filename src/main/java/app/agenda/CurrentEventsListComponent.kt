package app.agenda

import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.database.repository.EntityCache
import app.entity.EntityGenerator
import app.entity5.Entity
import app.entity5.Query
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import io.reactivex.Observable

/**
 * The events going on right now: the stored events whose span, from dateStart to dateEnd in epoch
 * seconds, holds the moment of loading.
 */
class CurrentEventsListComponent(obj: Query, parent: BaseComponent?) : ListComponent(obj, parent) {

    override fun createModelFlow(): CollectionSource =
        GeneratedCollection.create(this, generator = object : EntityGenerator {
            override fun generate(params: Unit): Observable<List<Entity>> =
                Observable.fromCallable { EntityCache().getAllByType("event").filter(::isGoingOn) }

            override fun getContentType(): TypeMatcher = SingleTypeMatcher("event")

            /** All current events come in one load. */
            override fun canLoadMore(): Boolean = false
        })

    private fun isGoingOn(event: Entity): Boolean {
        val now = System.currentTimeMillis() / 1000
        return event.getLong("dateStart") <= now && now <= event.getLong("dateEnd")
    }
}
