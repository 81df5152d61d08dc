package app.ng

/** The entity repository of the current app instance, as the media box events name it. */
typealias NgWrapper = app.parse.RealmEntityRepository
