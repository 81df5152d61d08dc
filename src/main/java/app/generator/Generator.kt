package app.generator

import app.entity5.Entity
import app.type.match.TypeMatcher
import io.reactivex.Observable

/** A source of entities for a list: what it loads, which types it holds, whether it has more. */
interface Generator<Params> {
    fun generate(params: Params): Observable<List<Entity>>

    /** The entity types this source yields; null when not known (the default). */
    fun getContentType(): TypeMatcher? = null

    fun canLoadMore(): Boolean = false
}
