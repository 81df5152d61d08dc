package app.reflect2

import e70.e_2
import e70.f_2
import v60.b_2
import v60.c_2
import v60.m_2
import v60.n_2
import y60.a0_2
import y60.w_2

val c_2.jvmErasure: b_2<*>
    get() = when (this) {
        is b_2<*> -> this
        is n_2 -> {
            val bounds = upperBounds
            // Prefer an upper bound that is a class, not an interface or an annotation class
            val bound = bounds.firstOrNull {
                // The cast throws ClassCastException for any bound that is not a w_2.
                val classDescriptor = (it as w_2).d().W0().c() as? e_2
                classDescriptor != null && classDescriptor.v() != f_2.INTERFACE && classDescriptor.v() != f_2.ANNOTATION_CLASS
            } ?: bounds.firstOrNull()
            // No bounds at all yields Any::class; a chosen bound is resolved recursively.
            bound?.jvmErasure ?: Any::class
        }
        else -> throw a0_2("Cannot calculate JVM erasure for type: $this")
    }

val m_2.jvmErasure: b_2<*>
    get() = g()?.jvmErasure
        ?: throw a0_2("Cannot calculate JVM erasure for type: $this")
