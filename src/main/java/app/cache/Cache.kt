package app.cache

/** A stored copy of the last data a source gave. */
typealias Cache<T> = cache.Cache<T>
