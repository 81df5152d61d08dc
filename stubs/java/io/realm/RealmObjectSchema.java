/*
 * Stand-in for Realm Java's io.realm.RealmObjectSchema: one class of the dynamic schema, with its
 * fields (type and whether a value is required) and its objects. Objects of a dynamic class come
 * only from a Realm file written by an older app version, which an in-memory store never has, so
 * the list of objects stays empty.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmObjectSchema {

    private static final class Property {
        final RealmFieldType type;
        boolean required;

        Property(RealmFieldType type, boolean required) {
            this.type = type;
            this.required = required;
        }
    }

    private final String className;
    private final Map<String, Property> fields = new LinkedHashMap<>();
    final List<DynamicRealmObject> objects = new ArrayList<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /**
     * Adds a field of the given Java type. Primitive types hold a value always; others may hold
     * null unless REQUIRED is given.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        boolean required = fieldType.isPrimitive() || Arrays.asList(attributes).contains(FieldAttribute.REQUIRED);
        fields.put(fieldName, new Property(typeOf(fieldType), required));
        return this;
    }

    private RealmFieldType typeOf(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class) {
            return RealmFieldType.INTEGER;
        }
        if (type == boolean.class || type == Boolean.class) return RealmFieldType.BOOLEAN;
        if (type == String.class) return RealmFieldType.STRING;
        if (type == Date.class) return RealmFieldType.DATE;
        throw new IllegalArgumentException("Realm doesn't support this field type: " + className + "." + type.getName());
    }

    /** Adds a list field holding objects of the given class. */
    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        fields.put(fieldName, new Property(RealmFieldType.LIST, true));
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        fields.remove(fieldName);
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        fields.put(newFieldName, fields.remove(currentFieldName));
        return this;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public RealmFieldType getFieldType(String fieldName) {
        return fields.get(fieldName).type;
    }

    public boolean isRequired(String fieldName) {
        return fields.get(fieldName).required;
    }

    public boolean isNullable(String fieldName) {
        return !fields.get(fieldName).required;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        fields.get(fieldName).required = required;
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        return setRequired(fieldName, !nullable);
    }
}
