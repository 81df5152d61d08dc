/*
 * Stand-in for Realm Java's io.realm.annotations.PrimaryKey: marks the field whose value keys the
 * object. Kept at run time, since the in-memory store reads it by reflection.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
