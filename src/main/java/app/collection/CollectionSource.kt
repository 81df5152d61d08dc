package app.collection

import app.entity5.Entity
import app.type.match.TypeMatcher
import io.reactivex.Observable
import io.reactivex.Scheduler
import app.state.ComponentState

/**
 * Collection source. Entry point of a collection of entities.
 */
interface CollectionSource {

    /**
     * Pull new data in response to collection request signal stream
     * @param scheduler scheduler on which data observation is done
     * @return collection flow
     */
    fun generate(scheduler: Scheduler): Observable<List<Entity>>

    /**
     * Emits only lists removed through deleteEntities.
     */
    fun getDeletedEntities(scheduler: Scheduler): Observable<List<Entity>>

    fun getChangedEntities(scheduler: Scheduler): Observable<List<Entity>>

    fun deleteEntities(info: EntityDeleteInfo)

    fun changeEntities(info: EntityChangeInfo)

    fun currentEntities(): List<Entity>

    /**
     * Forwarded to the generator in GeneratedCollection.
     */
    fun canLoadMore(): Boolean

    fun getLoadState(): Observable<ComponentState>

    /**
     * Null when the content type is unknown.
     */
    fun getContentType(): TypeMatcher?

    fun refresh()
}
