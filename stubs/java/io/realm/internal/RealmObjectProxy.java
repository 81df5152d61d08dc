/*
 * Stand-in for Realm Java's io.realm.internal.RealmObjectProxy: the interface of the proxy
 * subclasses that Realm generates for model classes. The in-memory store keeps the model objects
 * themselves, so no model object is a proxy here.
 */
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();
}
