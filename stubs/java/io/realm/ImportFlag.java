/*
 * Stand-in for Realm Java's io.realm.ImportFlag: the option set type of the copy methods of a
 * schema mediator (the code names only the type).
 */
package io.realm;

public enum ImportFlag {
}
