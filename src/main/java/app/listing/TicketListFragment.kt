/*
 * Lists tickets fetched with getMyTickets, parsed into ticket entities through a generated
 * collection. A localized message shows when the list is empty.
 */
package app.listing

import app.agenda.ListComponent
import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.entity.EntityGenerator
import app.entity5.EntityObject
import app.entity5.Query
import app.network2.ApiManager
import app.parse.RealmEntityRepository
import app.res.StringResources
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import io.reactivex.Observable

class TicketListFragment(obj: Query, parent: BaseComponent?) : ListComponent(obj, parent) {
    override fun createModelFlow(): CollectionSource {
        return GeneratedCollection.Factory.create(this, generator = object : EntityGenerator {
            override fun getContentType(): TypeMatcher {
                return SingleTypeMatcher("ticket")
            }

            override fun generate(params: Unit): Observable<List<EntityObject>> {
                // The fetched tickets are parsed as "ticket" entities and wrapped in EntityObject,
                // then converted to an Observable.
                return ApiManager.current().getMyTickets()
                        .map { RealmEntityRepository.current().parseEntitiesOutside(it, "ticket").map(::EntityObject) }
                        .toObservable()
            }

            // Always reports more as loadable. The generator takes no paging parameters, so every
            // call to generate makes the same request.
            override fun canLoadMore(): Boolean {
                return true
            }
        })
    }

    override fun getEmptyMessage(): String {
        return getString2(StringResources.ticket_list_empty_message)
    }

    companion object
}
