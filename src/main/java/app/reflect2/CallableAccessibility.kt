package app.reflect2

import v60.a_2
import v60.e_2
import v60.f_2
import v60.j_2
import y60.j0_2
import java.lang.reflect.AccessibleObject

/**
 * Sets the accessibility of the Java reflection objects ([AccessibleObject]) behind this callable.
 */
fun a_2<*>.setCallableAccessible(accessible: Boolean) {
    // Receivers of any type not listed here throw instead of being ignored; absent Java members
    // are skipped.
    when (this) {
        is f_2<*> -> {
            javaField?.setAccessible(accessible)
            javaGetter?.setAccessible(accessible)
            javaSetter?.setAccessible(accessible)
        }
        is j_2<*> -> {
            javaField?.setAccessible(accessible)
            javaGetter?.setAccessible(accessible)
        }
        is f_2.a_2<*> -> {
            // The field from e() is toggled besides the method, so both become reachable together.
            e().javaField?.setAccessible(accessible)
            javaMethod?.setAccessible(accessible)
        }
        is j_2.b_2<*> -> {
            e().javaField?.setAccessible(accessible)
            javaMethod?.setAccessible(accessible)
        }
        is e_2<*> -> {
            // Both javaMethod and javaConstructor are tried; whichever is null is skipped.
            javaMethod?.setAccessible(accessible)
            (j0_2.a(this)?.t()?.c() as? AccessibleObject)?.setAccessible(true)
            javaConstructor?.setAccessible(accessible)
        }
        else -> throw UnsupportedOperationException("Unknown callable: $this (${this::class.java})")
    }
}
