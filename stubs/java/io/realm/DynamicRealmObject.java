/*
 * Stand-in for Realm Java's io.realm.DynamicRealmObject: an object of a dynamic schema class, its
 * fields read by name.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicRealmObject {

    final Map<String, Object> values = new LinkedHashMap<>();
    /** The schema class whose objects hold this one. */
    RealmObjectSchema schema;

    Object get(String fieldName) {
        return values.get(fieldName);
    }

    public int getInt(String fieldName) {
        return ((Number) values.get(fieldName)).intValue();
    }

    public long getLong(String fieldName) {
        return ((Number) values.get(fieldName)).longValue();
    }

    public boolean getBoolean(String fieldName) {
        return (Boolean) values.get(fieldName);
    }

    public String getString(String fieldName) {
        return (String) values.get(fieldName);
    }

    /** Removes the object from its class's objects. */
    public void deleteFromRealm() {
        if (schema != null) schema.objects.remove(this);
    }
}
