/*
 * Shows the user's contacts as a list. ContactsDataSource fetches them from the API, parses the
 * response data as "user" entities and wraps each in an Entity. GeneratedCollection feeds these to
 * the list, and each row is rendered by UserContactsListItem.
 */
package contacts

import api.response.ListResponse
import app.agenda.ListComponent
import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.entity5.Entity
import app.entity5.Query
import app.event.list.BaseListItem
import app.network2.ApiManager
import app.parse.RealmEntityRepository
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import io.reactivex.Observable
import app.generator.Generator

class ContactsListScreen(obj: Query, parent: BaseComponent?) : ListComponent(obj, parent) {

    class ContactsDataSource : Generator<Unit> {
        /**
         * The "user" type matches the type passed to parseEntitiesOutside below, so every
         * generated entity fits this matcher.
         */
        override fun getContentType(): TypeMatcher = SingleTypeMatcher("user")

        /**
         * This returns true unconditionally, and generate ignores its Unit parameter, so every
         * load issues the same contacts request.
         */
        override fun canLoadMore() = true

        override fun generate(params: Unit): Observable<List<Entity>> =
                ApiManager.current().loadMyContacts().map { mapContacts(it) }.toObservable()

        private fun mapContacts(response: ListResponse<*>): List<Entity> =
                RealmEntityRepository.current().parseEntitiesOutside(response.data, "user")
                             .map { Entity(it) }
    }

    override fun createModelFlow(): CollectionSource = GeneratedCollection.create(this, generator = ContactsDataSource())

    override fun createComponent(itemObj: Query): BaseListItem = UserContactsListItem(itemObj, this)
}
