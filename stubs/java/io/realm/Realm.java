/*
 * Stand-in for Realm Java's io.realm.Realm, whose native library loads on Android only. This one
 * keeps the objects in memory: every configuration path (files directory of the context given to
 * init, plus the file name) has one store, shared by all Realm instances of that configuration on
 * all threads. See RealmStore for how objects are stored, and RealmQuery for queries.
 */
package io.realm;

import android.content.Context;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {

    private static RealmConfiguration defaultConfiguration;

    private Realm(RealmStore store) {
        super(store);
    }

    /**
     * Sets the files directory that configurations use, and a default configuration there. Each
     * call takes the given context's directory, so a new application context gets new stores.
     */
    public static synchronized void init(Context context) {
        BaseRealm.init(context);
        setDefaultConfiguration(new RealmConfiguration.Builder().build());
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** A Realm on the default configuration's store. Closing it is not needed. */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(RealmStore.open(configuration));
    }

    /** A query over the stored objects of clazz. */
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        @SuppressWarnings("unchecked")
        List<E> table = (List<E>) (List<?>) store.table(clazz);
        return new RealmQuery<>(store, table);
    }

    /** Creates a stored object of clazz whose @PrimaryKey field holds primaryKeyValue. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return store.createObject(clazz, primaryKeyValue);
    }

    /**
     * Copies the object, and the objects it links to, into the store; a stored object with the same
     * primary key is overwritten. An object that is stored already is left as it is.
     */
    public void insertOrUpdate(RealmModel object) {
        store.copyIn(object, true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        Map<Object, Object> copies = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            store.copyIn(object, true, copies);
        }
    }

    /** Deletes every stored object of clazz. */
    public void delete(Class<? extends RealmModel> clazz) {
        store.deleteAll(clazz);
    }

    /** Copies object in as a schema mediator's copyOrUpdate does, and returns the stored object. */
    <E extends RealmModel> E copyOrUpdate(E object, boolean update) {
        @SuppressWarnings("unchecked")
        E stored = (E) store.copyIn(object, update, new IdentityHashMap<>());
        return stored;
    }
}
