/*
 * Stand-in for Realm Java's io.realm.internal.OsSchemaInfo: the expected schemas of all classes of
 * a Realm, looked up by class name.
 */
package io.realm.internal;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class OsSchemaInfo {

    private final Map<String, OsObjectSchemaInfo> classes = new HashMap<>();

    public OsSchemaInfo(Collection<OsObjectSchemaInfo> objectSchemas) {
        for (OsObjectSchemaInfo objectSchema : objectSchemas) {
            classes.put(objectSchema.getClassName(), objectSchema);
        }
    }

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        OsObjectSchemaInfo objectSchema = classes.get(className);
        if (objectSchema == null) {
            throw new IllegalArgumentException("Class '" + className + "' is not in the schema");
        }
        return objectSchema;
    }
}
