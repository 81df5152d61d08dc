/*
 * Stand-in for Realm Java's io.realm.RealmSchema: the store's schema as a migration sees it (named
 * classes, each a RealmObjectSchema), and the column info of a model class, which comes from the
 * configuration's schema mediator as in Realm.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {

    private final RealmStore store;
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The named class, or null when the schema has none. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    /** Adds a class without fields and returns it. */
    public RealmObjectSchema create(String className) {
        RealmObjectSchema objectSchema = new RealmObjectSchema(className);
        classes.put(className, objectSchema);
        return objectSchema;
    }

    /** Removes the class and its objects. */
    public void remove(String className) {
        classes.remove(className);
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        for (RealmProxyMediator mediator : store.configuration.getMediators()) {
            if (mediator.getModelClasses().contains(clazz)) {
                OsSchemaInfo schemaInfo = new OsSchemaInfo(mediator.getExpectedObjectSchemaInfoMap().values());
                return mediator.createColumnInfo(clazz, schemaInfo);
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
    }
}
