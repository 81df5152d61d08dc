/*
 * Stand-in for Realm Java's io.realm.internal.Row: a stored object's row, as a schema mediator
 * names it. The in-memory store keeps objects, not rows, so none is ever made.
 */
package io.realm.internal;

public interface Row {
}
