package app.entity5

/** An entry object (a screen component or list entry) as the components that host it name it. */
typealias ComponentHost<T, R> = EntryObject<T, R>

/** A channel entry of a channel list. */
typealias ObjChannel<T, R> = EntryObject<T, R>
