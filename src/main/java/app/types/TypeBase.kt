/*
 * Base of a sealed type hierarchy that fixes equality and hashing for every subclass. Equality
 * checks nullability first and then compares the attributes of the unwrapped forms. The hash
 * combines the constructor, arguments and nullability, unless a helper asks for identity hashing.
 * It is computed once and then cached.
 */
package app.types

import annotations.Annotated
import scopes.MemberScope
import typechecker.AttributesEquality
import typechecker.TypeRefiner
import typemodel.KotlinTypeMarker

sealed class TypeBase : Annotated, KotlinTypeMarker {

    /**
     * Zero means the hash has not been computed yet, so a type whose hash really is 0 recomputes
     * it on every call.
     */
    private var hashCache = 0

    private fun computeHashCode(): Int {
        if (HashCodeHelper.useIdentityHashCode(this)) {
            return super.hashCode()
        }

        var result = constructor.hashCode()
        result = 31 * result + arguments.hashCode()
        result = 31 * result + if (isMarkedNullable) 1 else 0

        return result
    }

    abstract val arguments: List<TypeProjection>

    abstract val constructor: TypeConstructor

    abstract val isMarkedNullable: Boolean

    abstract fun refine(refiner: TypeRefiner): TypeBase

    abstract fun unwrap(): UnwrappedType

    abstract val memberScope: MemberScope

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeBase) return false

        if (isMarkedNullable != other.isMarkedNullable) return false

        if (!AttributesEquality.areEqual(unwrap(), other.unwrap())) return false

        return true
    }

    final override fun hashCode(): Int {
        var hash = hashCache
        if (hash != 0) return hash

        hash = computeHashCode()
        hashCache = hash

        return hashCache
    }
}
