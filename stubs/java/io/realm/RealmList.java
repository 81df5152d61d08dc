/*
 * Stand-in for Realm Java's io.realm.RealmList: a plain ArrayList that model objects hold for
 * their to-many links and value lists, and that can be queried.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    /** A query over the elements of this list. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(this, this);
    }
}
