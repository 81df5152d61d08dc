/*
 * Binds RelationshipModel records to Relationship wrappers through RealmRepository, defaulting to
 * Realm.getDefaultInstance(), with a companion that exposes the matching query helpers.
 */
package app.database.repository

import app.entity5.Relationship
import app.model2.RelationshipModel
import io.realm.Realm

class RelationshipCache(realmCreator: () -> Realm = { Realm.getDefaultInstance() }) : RealmRepository<RelationshipModel, Relationship>(realmCreator, ::Relationship, RelationshipModel::class.java) {

    companion object : RealmQueryHelper<RelationshipModel, Relationship>(RelationshipModel::class.java, ::Relationship)
}
