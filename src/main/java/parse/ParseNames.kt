package parse

// The entity repository of the current app instance, which parses entities that come from
// outside the project data, under the names these callers use.

typealias EntityParser = app.parse.RealmEntityRepository

typealias NgWrapper = app.parse.RealmEntityRepository
