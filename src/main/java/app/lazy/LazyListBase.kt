package app.lazy

import app.function.Function0
import app.model.ListElement
import util.lock.CacheFactory

/**
 * A read-only list whose elements are computed on first access, through the storage manager's
 * lazy value, and then kept.
 */
public open class LazyListBase(
    storageManager: CacheFactory,
    compute: Function0<List<ListElement>>,
) : AbstractList<ListElement>() {

    private val elements = storageManager.lazyValue { compute() }

    override val size: Int get() = elements().size

    override fun get(index: Int): ListElement = elements()[index]

    override fun isEmpty(): Boolean = elements().isEmpty()
}
