@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.reflect2

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.KTypeImpl

val KClassifier.jvmErasure: KClass<*>
    get() = when (this) {
        is KClass<*> -> this
        is KTypeParameter -> {
            val bounds = upperBounds
            // Prefer an upper bound that is a class, not an interface or an annotation class
            val bound = bounds.firstOrNull {
                // The cast throws ClassCastException for any bound that is not a KTypeImpl.
                val classDescriptor = (it as KTypeImpl).type.constructor.declarationDescriptor as? ClassDescriptor
                classDescriptor != null && classDescriptor.kind != ClassKind.INTERFACE && classDescriptor.kind != ClassKind.ANNOTATION_CLASS
            } ?: bounds.firstOrNull()
            // No bounds at all yields Any::class; a chosen bound is resolved recursively.
            bound?.jvmErasure ?: Any::class
        }
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }

val KType.jvmErasure: KClass<*>
    get() = classifier?.jvmErasure
        ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
