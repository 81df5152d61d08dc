package app.lazy

import app.function.Function0
import app.model.ListElement
import util.lock.CacheFactory

/**
 * A [LazyListBase] that always reports itself as non-empty.
 */
public class LazyList(
    storageManager: CacheFactory,
    compute: Function0<List<ListElement>>,
) : LazyListBase(storageManager, compute) {

    /**
     * Reports false even before compute runs or when it yields an empty list.
     */
    override fun isEmpty(): Boolean = false

}
