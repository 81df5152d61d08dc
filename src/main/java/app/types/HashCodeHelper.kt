package app.types

import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorType

/** Error types hash by identity: their constructor and arguments say nothing about them. */
internal object HashCodeHelper {
    fun useIdentityHashCode(type: TypeBase): Boolean = type.unwrap().let {
        it is ErrorType || (it is FlexibleType && it.delegate is ErrorType)
    }
}
