package app.entity

import app.entity5.Entity
import io.reactivex.Observable
import io.reactivex.Scheduler
import entitylist.EntityListComponent
import app.type.match.TypeMatcher

/**
 * Merges local and remote entities. A failing source becomes an empty list, so the other source
 * still shows.
 */
class CombinedEntityGenerator(
    private val localGenerator: EntityGenerator,
    private val remoteGenerator: RemoteEntityGenerator?,
    private val scheduler: Scheduler
) : EntityGenerator {

    override val isAvailable: Boolean
        get() = remoteGenerator?.isAvailable ?: false

    override val filter: TypeMatcher
        get() {
            val localFilter = localGenerator.filter
            val remoteFilter = remoteGenerator?.filter
            return TypeMatcher.create(listOfNotNull(localFilter, remoteFilter))
        }

    override fun load(src: Unit): Observable<List<Entity>> {
        val local = localGenerator
            .load(src)
            .onErrorReturn { emptyList() }
            .subscribeOn(scheduler)

        // Without a remote generator, a single empty list still lets zip pair with the local
        // result.
        val remote = remoteGenerator
            ?.load(src)
            ?.onErrorReturn { emptyList() }
            ?.subscribeOn(scheduler)
            ?: Observable.just(emptyList())

        // zip pairs emissions one to one, so it emits no more often than the source with fewer
        // emissions.
        return Observable
            .zip(local, remote, EntityDistincter())
            .subscribeOn(scheduler)
    }

    companion object Factory {
        fun create(collectionComponent: EntityListComponent): CombinedEntityGenerator {
            val query = collectionComponent.getQuery()
            val localGenerator = LocalEntityGenerator(query)
            val remoteGenerator = RemoteEntityGenerator.create(query, collectionComponent.getScheduler())
            return CombinedEntityGenerator(localGenerator, remoteGenerator, collectionComponent.getScheduler())
        }
    }
}
