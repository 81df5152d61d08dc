/*
 * Stand-in for the storage of Realm Java (a Realm file and its tables): the in-memory store behind
 * one RealmConfiguration path. Model objects are kept as plain instances (no proxies), one table
 * per model class, in insertion order. A stored ("managed") object is the instance that queries
 * return, so changing its fields changes the stored data. Objects reach the store by copy, as in
 * Realm: linked objects and RealmList elements are copied too, and a @PrimaryKey value replaces
 * the stored object of the same key. Write transactions take the store's lock; cancelling one
 * puts back the tables and field values seen when it began.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();

    final RealmConfiguration configuration;
    final RealmSchema schema = new RealmSchema(this);
    private long schemaVersion;
    private final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private final Map<Object, Class<?>> managed = new IdentityHashMap<>();
    private Snapshot snapshot;

    private RealmStore(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.schemaVersion = configuration.getSchemaVersion();
    }

    /**
     * The store of the configuration's path, created empty on first use. A store opened again
     * with a higher schema version runs the configuration's migration first, as Realm does.
     */
    static RealmStore open(RealmConfiguration configuration) {
        RealmStore store;
        synchronized (STORES) {
            store = STORES.get(configuration.getPath());
            if (store == null) {
                store = new RealmStore(configuration);
                STORES.put(configuration.getPath(), store);
            }
        }
        store.migrateTo(configuration);
        return store;
    }

    private void migrateTo(RealmConfiguration configuration) {
        long newVersion = configuration.getSchemaVersion();
        if (schemaVersion >= newVersion) return;
        if (configuration.getMigration() != null) {
            begin();
            try {
                configuration.getMigration().migrate(new DynamicRealm(this), schemaVersion, newVersion);
                commit();
            } catch (RuntimeException e) {
                cancel();
                throw e;
            }
        }
        schemaVersion = newVersion;
    }

    /** Objects deleted from a store: Realm calls them no longer valid. */
    static final Set<Object> DELETED = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    /** The store holding object, or null when the object is not stored. */
    static RealmStore owner(Object object) {
        List<RealmStore> all;
        synchronized (STORES) {
            all = new ArrayList<>(STORES.values());
        }
        for (RealmStore store : all) {
            if (store.holds(object)) return store;
        }
        return null;
    }

    synchronized boolean holds(Object object) {
        return managed.containsKey(object);
    }

    // ---- transactions ----

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void begin() {
        if (inTransaction()) {
            throw new IllegalStateException("The Realm is already in a write-transaction.");
        }
        writeLock.lock();
        synchronized (this) {
            snapshot = new Snapshot();
        }
    }

    void commit() {
        checkInTransaction();
        synchronized (this) {
            storeLinkedObjects();
            snapshot = null;
        }
        writeLock.unlock();
    }

    void cancel() {
        if (!inTransaction()) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        synchronized (this) {
            snapshot.restore();
            snapshot = null;
        }
        writeLock.unlock();
    }

    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---- tables ----

    /** The live table of clazz; read it while holding this store's lock. */
    synchronized List<Object> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, k -> new ArrayList<>());
    }

    synchronized <E> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' has no primary key defined");
        }
        if (findByKey(clazz, key, primaryKeyValue) != null) {
            throw new RealmException("Primary key value already exists: " + primaryKeyValue);
        }
        E object = newInstance(clazz);
        set(key, object, primaryKeyValue);
        add(object);
        return object;
    }

    /**
     * Copies value into the store and returns the stored object. Stored objects are returned as
     * they are. With update, an object whose primary key is stored already overwrites that
     * stored object; without it, such a key is an error.
     */
    synchronized Object copyIn(Object value, boolean update, Map<Object, Object> copies) {
        checkInTransaction();
        if (!(value instanceof RealmModel) || managed.containsKey(value)) return value;
        Object copy = copies.get(value);
        if (copy != null) return copy;
        Class<?> clazz = value.getClass();
        Field key = primaryKey(clazz);
        if (key != null) {
            Object keyValue = get(key, value);
            copy = findByKey(clazz, key, keyValue);
            if (copy != null && !update) {
                throw new RealmException("Primary key value already exists: " + keyValue);
            }
        }
        if (copy == null) {
            copy = newInstance(clazz);
            add(copy);
        }
        copies.put(value, copy);
        for (Field field : fields(clazz)) {
            Object fieldValue = get(field, value);
            if (fieldValue instanceof RealmList) {
                List<Object> items = new ArrayList<>();
                for (Object item : (RealmList<?>) fieldValue) {
                    items.add(copyIn(item, update, copies));
                }
                @SuppressWarnings("unchecked")
                RealmList<Object> list = (RealmList<Object>) get(field, copy);
                if (list == null) list = new RealmList<>();
                list.clear();
                list.addAll(items);
                set(field, copy, list);
            } else {
                set(field, copy, copyIn(fieldValue, update, copies));
            }
        }
        return copy;
    }

    /**
     * Realm copies an object into the store as soon as it is set on a stored object or added to
     * a stored RealmList. Plain fields can't see that moment, so the commit does it: every
     * unstored object that a stored one links to is copied in (replacing by primary key) and the
     * link is pointed at the copy.
     */
    private void storeLinkedObjects() {
        Map<Object, Object> copies = new IdentityHashMap<>();
        for (Object object : new ArrayList<>(managed.keySet())) {
            for (Field field : fields(object.getClass())) {
                Object value = get(field, object);
                if (value instanceof RealmList) {
                    @SuppressWarnings("unchecked")
                    RealmList<Object> list = (RealmList<Object>) value;
                    for (int i = 0; i < list.size(); i++) {
                        list.set(i, copyIn(list.get(i), true, copies));
                    }
                } else if (value instanceof RealmModel && !managed.containsKey(value)) {
                    set(field, object, copyIn(value, true, copies));
                }
            }
        }
    }

    /**
     * Removes the stored ones among objects. As in Realm, links to them are cleared: fields
     * pointing at them become null and RealmLists drop them.
     */
    synchronized void delete(Collection<?> objects) {
        checkInTransaction();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object object : objects) {
            if (managed.containsKey(object)) gone.add(object);
        }
        if (gone.isEmpty()) return;
        for (Object object : gone) {
            managed.remove(object);
            DELETED.add(object);
        }
        for (List<Object> table : tables.values()) {
            table.removeIf(gone::contains);
        }
        for (Object object : managed.keySet()) {
            for (Field field : fields(object.getClass())) {
                Object value = get(field, object);
                if (value instanceof RealmList) {
                    ((RealmList<?>) value).removeIf(gone::contains);
                } else if (value != null && gone.contains(value)) {
                    set(field, object, null);
                }
            }
        }
    }

    synchronized void deleteAll(Class<?> clazz) {
        delete(new ArrayList<>(table(clazz)));
    }

    private void add(Object object) {
        table(object.getClass()).add(object);
        managed.put(object, object.getClass());
    }

    private Object findByKey(Class<?> clazz, Field key, Object keyValue) {
        for (Object object : table(clazz)) {
            if (RealmQuery.same(get(key, object), keyValue)) return object;
        }
        return null;
    }

    // ---- reflection on model classes ----

    /** The persisted fields of a model class: all instance fields but static and transient ones. */
    static Field[] fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> result = new ArrayList<>();
            for (Class<?> type = c; type != null && type != Object.class && type != RealmObject.class;
                 type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    result.add(field);
                }
            }
            return result.toArray(new Field[0]);
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException(
                "Invalid field name: '" + name + "' does not exist in class " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + clazz.getName() + ": " + e);
        }
    }

    /** What a cancelled transaction puts back: the tables and every stored object's field values. */
    private final class Snapshot {
        private final Map<Class<?>, List<Object>> savedTables = new LinkedHashMap<>();
        private final Map<Object, Class<?>> savedManaged = new IdentityHashMap<>(managed);
        private final Map<Object, Object[]> savedValues = new IdentityHashMap<>();

        Snapshot() {
            for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
                savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            for (Object object : managed.keySet()) {
                Field[] fields = fields(object.getClass());
                Object[] values = new Object[fields.length];
                for (int i = 0; i < fields.length; i++) {
                    Object value = get(fields[i], object);
                    values[i] = value instanceof RealmList ? new SavedList((RealmList<?>) value) : value;
                }
                savedValues.put(object, values);
            }
        }

        void restore() {
            tables.clear();
            tables.putAll(savedTables);
            managed.clear();
            managed.putAll(savedManaged);
            for (Map.Entry<Object, Object[]> entry : savedValues.entrySet()) {
                Field[] fields = fields(entry.getKey().getClass());
                Object[] values = entry.getValue();
                for (int i = 0; i < fields.length; i++) {
                    Object value = values[i];
                    if (value instanceof SavedList) {
                        value = ((SavedList) value).restore();
                    }
                    set(fields[i], entry.getKey(), value);
                }
            }
        }
    }

    private static final class SavedList {
        private final RealmList<Object> list;
        private final List<Object> items;

        @SuppressWarnings("unchecked")
        SavedList(RealmList<?> list) {
            this.list = (RealmList<Object>) list;
            this.items = new ArrayList<>(list);
        }

        RealmList<Object> restore() {
            list.clear();
            list.addAll(items);
            return list;
        }
    }
}
