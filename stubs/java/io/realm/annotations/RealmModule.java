/*
 * Stand-in for Realm Java's io.realm.annotations.RealmModule: marks a module of model classes
 * (given to RealmConfiguration.Builder.modules) and its generated mediator.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
}
