package descriptor.types

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/** The class descriptor of kotlin-reflect, under the name this package uses. */
typealias ClassDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

/**
 * A descriptor value that carries a type (a receiver value).
 */
interface TypedDescriptor {
    val defaultType: KotlinType
}
