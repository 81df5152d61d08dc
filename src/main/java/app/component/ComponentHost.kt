package app.component

/** The entry object a component is built from, as app.component's callers name it. */
typealias ComponentHost<T, R> = app.entity5.EntryObject<T, R>
