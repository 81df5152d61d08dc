/*
 * Stand-in for Realm Java's io.realm.RealmFieldType: the types a field of a dynamic schema class
 * can have here.
 */
package io.realm;

public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    DATE,
    LIST
}
