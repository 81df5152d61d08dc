package app.paging2

import app.entity5.Entity
import app.generator.Generator
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Page source, which creates pages with limit and offset values.
 */
open class LimitOffsetPageSource(
        private val pageCreator: (LimitOffset) -> Single<List<Entity>>): Generator<LimitOffset> {
    /**
     * pageCreator runs once per requested page, with the limit and offset passed through
     * unchanged.
     */
    override fun generate(params: LimitOffset): Observable<List<Entity>> =
        pageCreator(params).toObservable()
}
