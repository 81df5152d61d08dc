/*
 * Supplies the list of programs. createModelFlow wraps a single-page generator in a
 * GeneratedCollection. The generator parses a success response built in place, with no request
 * made, as "program" entities. It then appends every "program" object ContentManager holds and
 * removes duplicates, in that order, and emits one list.
 */
package app.program2

import accessfilter.ContentManager
import api.response.ListResponse
import app.agenda.ListComponent
import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.entity.EntityGenerator
import app.entity5.EntityObject
import app.entity5.Query
import app.paging.mapErrorsToNetworkException
import app.parse.RealmEntityRepository
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response

@Suppress("EXPERIMENTAL_API_USAGE")
class ProgramListModel(obj: Query, parent: BaseComponent?) : ListComponent(obj, parent) {

    companion object Factory {
    }

    override fun createModelFlow(): CollectionSource {
        val generator = object : EntityGenerator {

            fun isCacheable() = true

            // No paging is done, so the single emitted list is the whole collection.
            override fun canLoadMore() = false

            override fun generate(params: Unit): Observable<List<EntityObject>> {
                // The response is created locally, and any error in the chain is mapped to a
                // network exception.
                return Single.just(Response.success(ListResponse<Any>()))
                        .mapErrorsToNetworkException()
                        .map(::parseResponse)
                        .map(::addManagedEntities)
                        .map(::distinctEntities)
                        .toObservable()
            }

            // Only the "program" type matches this generator.
            override fun getContentType(): TypeMatcher = SingleTypeMatcher("program")

            private fun parseResponse(response: ListResponse<*>): List<EntityObject> {
                return RealmEntityRepository.current().parseEntitiesOutside(response.data, "program").map { EntityObject(it) }
            }

            private fun addManagedEntities(list: List<EntityObject>): List<EntityObject> {
                // Parsed entities come first, followed by the managed ones.
                return list + ContentManager.entities().getObjects("program")
            }

            private fun distinctEntities(list: List<EntityObject>): List<EntityObject> {
                // distinct keeps the first occurrence by equals, so a parsed entity wins over an
                // equal managed one.
                return list.distinct()
            }


        }

        return GeneratedCollection.create(this, generator=generator)
    }

}
