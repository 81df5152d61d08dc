package app.parse

// The entity repository of the current app instance, under the other names its callers use.

typealias NgWrapper = RealmEntityRepository

typealias ZalveroNgWrapper = RealmEntityRepository

typealias RealmFactory = RealmEntityRepository
