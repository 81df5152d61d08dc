package app.parse

// The entity repository of the current app instance, under the other names its callers use.

typealias NgWrapper = RealmEntityRepository

typealias ZalveroNgWrapper = RealmEntityRepository

typealias RealmFactory = RealmEntityRepository

/** Reports the import progress (the data importer's name for the repository). */
typealias Loader = RealmEntityRepository
