/*
 * Switches Java reflection access checks on or off for the members behind a Kotlin callable. It
 * covers properties, their getters and setters, and functions. Each branch reaches the backing
 * field, accessor methods, method or constructor through the kotlin.reflect.jvm mappings, and
 * skips any mapping that is null. Any other kind of callable throws UnsupportedOperationException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.reflect2

import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.asKCallableImpl
import java.lang.reflect.AccessibleObject
import kotlin.reflect.jvm.javaConstructor
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaGetter
import kotlin.reflect.jvm.javaMethod
import kotlin.reflect.jvm.javaSetter

/**
 * Sets the accessibility of the Java reflection objects ([AccessibleObject]) behind this callable.
 */
fun KCallable<*>.setCallableAccessible(accessible: Boolean) {
    when (this) {
        is KMutableProperty<*> -> {
            javaField?.setAccessible(accessible)
            javaGetter?.setAccessible(accessible)
            javaSetter?.setAccessible(accessible)
        }
        is KProperty<*> -> {
            javaField?.setAccessible(accessible)
            javaGetter?.setAccessible(accessible)
        }
        is KMutableProperty.Setter<*> -> {
            property.javaField?.setAccessible(accessible)
            javaMethod?.setAccessible(accessible)
        }
        is KProperty.Getter<*> -> {
            property.javaField?.setAccessible(accessible)
            javaMethod?.setAccessible(accessible)
        }
        is KFunction<*> -> {
            javaMethod?.setAccessible(accessible)
            (this.asKCallableImpl()?.defaultCaller?.member as? AccessibleObject)?.setAccessible(true)
            javaConstructor?.setAccessible(accessible)
        }
        else -> throw UnsupportedOperationException("Unknown callable: $this (${this::class.java})")
    }
}
