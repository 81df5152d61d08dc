package typechecker

import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.StrictEqualityTypeChecker

/** Two unwrapped types are equal when the strict checker finds them equal. */
object AttributesEquality {
    fun areEqual(a: UnwrappedType, b: UnwrappedType): Boolean =
        StrictEqualityTypeChecker.INSTANCE.strictEqualTypes(a, b)
}
