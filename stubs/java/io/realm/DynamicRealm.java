/*
 * Stand-in for Realm Java's io.realm.DynamicRealm: the Realm a migration gets, which works on class
 * names and the store's dynamic schema (RealmSchema) instead of model classes.
 */
package io.realm;

public class DynamicRealm extends BaseRealm {

    DynamicRealm(RealmStore store) {
        super(store);
    }

    /** A query over the objects of the named schema class. */
    public RealmQuery<DynamicRealmObject> where(String className) {
        RealmObjectSchema objectSchema = getSchema().get(className);
        if (objectSchema == null) {
            throw new IllegalArgumentException("Class does not exist in the Realm: " + className);
        }
        return new RealmQuery<>(store, objectSchema.objects);
    }
}
