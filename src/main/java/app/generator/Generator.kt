package app.generator

import app.entity5.Entity
import app.type.match.TypeMatcher
import io.reactivex.Observable

/** A source of entities for a list: what it loads, which types it holds, whether it has more. */
interface Generator<Params> {
    fun generate(params: Params): Observable<List<Entity>>

    /** The entity types this source yields; null when not known (the default). */
    fun getContentType(): TypeMatcher? = typeMatcher()

    /** The form page sources override to name their entity types. */
    fun typeMatcher(): TypeMatcher? = null

    fun canLoadMore(): Boolean = false

    /** Whether the entities come from the server rather than the local store. */
    fun isRemote(): Boolean = false

    /** Whether this source can load now; loading waits while it is false. */
    fun isAvailable(): Boolean = true
}
