package app.entity

/** The parsed entity and its host, under the package name some callers import them from. */
typealias EntityObject = app.entity5.Entity
typealias ComponentHost<T, R> = app.entity5.EntryObject<T, R>
