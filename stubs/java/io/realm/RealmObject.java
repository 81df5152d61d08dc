/*
 * Stand-in for Realm Java's io.realm.RealmObject: the base class of model classes. The model keeps
 * its data in its own fields; the in-memory store (RealmStore) knows which instances are stored.
 */
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {

    /** Deletes this stored object from its Realm; links to it are cleared. */
    public final void deleteFromRealm() {
        RealmStore store = RealmStore.owner(this);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(Collections.singletonList(this));
    }

    /** True when the object is stored in a Realm, false for an object made with its constructor. */
    public static boolean isManaged(RealmModel object) {
        return RealmStore.owner(object) != null;
    }

    /** False once the object has been deleted from its Realm; an unmanaged object is valid. */
    public static boolean isValid(RealmModel object) {
        return !RealmStore.DELETED.contains(object);
    }
}
