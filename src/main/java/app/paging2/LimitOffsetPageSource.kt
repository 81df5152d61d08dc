package app.paging2

import app.entity5.Entity
import app.paging.Generator
import b40.r_2
import b40.y_2

/**
 * Page source, which creates pages with limit and offset values.
 */
open class LimitOffsetPageSource(
        private val pageCreator: (LimitOffset) -> y_2<List<Entity>>): Generator<LimitOffset> {
    /**
     * pageCreator runs once per requested page, with the limit and offset passed through
     * unchanged.
     */
    override fun generate(params: LimitOffset): r_2<List<Entity>> =
        pageCreator(params).O()
}
