/*
 * Looks up Throwable's addSuppressed and getSuppressed reflectively in a nested object, which the
 * JVM initializes on first use. When a lookup finds nothing, addSuppressed does nothing.
 * defaultRandom returns a new ThreadLocalRandomSource on each call, and both methods are open for
 * overriding.
 */
package app.throwable

import java.lang.reflect.Method
import bralalin.RandomSource
import bralalin.ThreadLocalRandomSource

open class ThrowableSuppressor {

    // Reflective handles to the suppression methods; null where Throwable lacks them.
    private object SuppressionMethods {

        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods
            .firstOrNull { it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java }

        @JvmField
        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun defaultRandom(): RandomSource {
        return ThreadLocalRandomSource()
    }
}
