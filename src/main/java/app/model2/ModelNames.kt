package app.model2

// The stored model classes under the names of their Realm classes (ZalveroDataModuleMediator maps
// each class to its Realm name), as the repositories and wrappers name them.

/** "AccessModel". */
typealias AccessModel = Track

/** "DCActionModel". */
typealias ActionModel = Playlist

/** "DCEntityModel". */
typealias EntityModel = Entity

/** "DCEntityModel", as the component factory names it. */
typealias EntityRecord = Entity

/** "DCRelationshipModel". */
typealias RelationshipModel = Group

/** "DCScreenComponentModel". */
typealias ScreenComponentModel = Site

/** The entity wrapper, under the name some callers import it by from here. */
typealias EntityObject = app.entity5.Entity
