/*
 * Stand-in for the proxy interface that Realm's annotation processor generates for
 * model.realm.IntValueModel: the accessor of its value field, which the model implements.
 */
package io.realm;

public interface model_realm_IntValueModelRealmProxyInterface {
    int realmGet$value();
}
