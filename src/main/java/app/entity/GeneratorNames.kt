package app.entity

/** The generator that loads entities from a url of the instance's server. */
typealias ZalveroRemoteGenerator = RemoteEntityGenerator

/** A media box list entry. */
typealias MediaBoxEntityObject<T, R> = app.entity5.EntryObject<T, R>
