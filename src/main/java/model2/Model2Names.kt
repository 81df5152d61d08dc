package model2

/** The stored (Realm) entity. */
typealias Entity = app.model2.Entity
