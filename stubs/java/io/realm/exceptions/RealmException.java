/*
 * Stand-in for Realm Java's io.realm.exceptions.RealmException: the error Realm throws for misuse
 * such as a duplicate primary key or a class outside the schema.
 */
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String message) {
        super(message);
    }
}
