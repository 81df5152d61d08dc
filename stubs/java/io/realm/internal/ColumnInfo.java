/*
 * Stand-in for Realm Java's io.realm.internal.ColumnInfo: the base of the column info that each
 * generated proxy class defines for its model class.
 */
package io.realm.internal;

public abstract class ColumnInfo {

    private final OsObjectSchemaInfo objectSchemaInfo;

    protected ColumnInfo(OsObjectSchemaInfo objectSchemaInfo) {
        this.objectSchemaInfo = objectSchemaInfo;
    }
}
