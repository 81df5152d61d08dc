package cache

/**
 * A stored copy of the last data a source gave, read back when the source fails.
 */
interface Cache<T> {

    /** The cached value; null when nothing is cached. */
    var data: T?
}
