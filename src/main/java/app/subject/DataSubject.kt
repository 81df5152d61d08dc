package app.subject

import cache.Cache

/** A cache that keeps the last data in memory. */
class DataSubject<T> : Cache<T> {

    override var data: T? = null
}
