/*
 * Stand-in for Realm Java's io.realm.internal.OsObjectSchemaInfo: the expected schema of one
 * class, by its name in the Realm.
 */
package io.realm.internal;

public class OsObjectSchemaInfo {

    private final String className;

    public OsObjectSchemaInfo(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
