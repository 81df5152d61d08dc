/*
 * Stand-in for Realm Java's io.realm.RealmMigration: the migration a RealmConfiguration runs when a
 * store is opened with a higher schema version than it has.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
