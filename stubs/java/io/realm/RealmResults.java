/*
 * Stand-in for Realm Java's io.realm.RealmResults: the objects a query found, as a list of the
 * stored objects themselves (a snapshot taken by findAll, not a live view).
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {

    RealmResults(List<E> objects) {
        super(objects);
    }

    /** Deletes every object of these results from its Realm and empties the results. */
    public boolean deleteAllFromRealm() {
        if (isEmpty()) return false;
        RealmStore store = RealmStore.owner(get(0));
        if (store == null) {
            throw new IllegalStateException("Objects not managed by Realm cannot be deleted.");
        }
        store.delete(this);
        clear();
        return true;
    }
}
