/*
 * Merges one local and an optional remote entity source into a single list stream. generate runs
 * both on the given scheduler and turns a failure on either side into an empty list. It then zips
 * the two streams, so EntityDistincter combines each pair of emissions into one list. Paging comes
 * only from the remote side, and the content type joins both sides' matchers.
 */
package app.entity

import app.entity5.Entity
import io.reactivex.Observable
import io.reactivex.Scheduler
import entitylist.EntityListComponent
import app.type.match.TypeMatcher

class CombinedEntityGenerator(
    private val localGenerator: EntityGenerator,
    private val remoteGenerator: RemoteEntityGenerator?,
    private val scheduler: Scheduler
) : EntityGenerator {

    /**
     * Without a remote generator nothing more can load, because the local side serves everything
     * at once.
     */
    override fun canLoadMore(): Boolean = remoteGenerator?.canLoadMore() ?: false

    override fun getContentType(): TypeMatcher {
        val localFilter = localGenerator.getContentType()
        val remoteFilter = remoteGenerator?.getContentType()
        // listOfNotNull drops the remote matcher when there is no remote generator or it returns
        // null.
        return TypeMatcher.create(listOfNotNull(localFilter, remoteFilter))
    }

    override fun generate(params: Unit): Observable<List<Entity>> {
        val local = localGenerator
            .generate(params)
            .onErrorReturn { emptyList() }
            .subscribeOn(scheduler)

        val remote = remoteGenerator
            ?.generate(params)
            ?.onErrorReturn { emptyList() }
            ?.subscribeOn(scheduler)
            ?: Observable.just(emptyList())

        // If there is no remote generator, Observable.just(emptyList()) lets zip emit once with
        // the local list alone.
        return Observable
            .zip(local, remote, EntityDistincter())
            .subscribeOn(scheduler)
    }

    companion object Factory {
        fun create(collectionComponent: EntityListComponent): CombinedEntityGenerator {
            val query = collectionComponent.getQuery()
            val localGenerator = LocalEntityGenerator(query)
            val remoteGenerator = RemoteEntityGenerator.create(query, collectionComponent.getScheduler())
            // The same scheduler is used as the remote observe target and as the combined
            // subscribe scheduler.
            return CombinedEntityGenerator(localGenerator, remoteGenerator, collectionComponent.getScheduler())
        }
    }
}
