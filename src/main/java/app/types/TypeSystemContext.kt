/*
 * Extends the common backend type-system context with lookups on type constructors, type
 * parameters and type markers. These cover class names, inline-class underlying types, primitive
 * and primitive-array kinds, upper bounds, package membership and annotations.
 */
package app.types

import builtins.PrimitiveKind
import names.QualifiedName
import names.UnsafeQualifiedName
import typemodel.KotlinTypeMarker
import typemodel.TypeConstructorMarker
import typemodel.TypeParameterMarker
import typemodel.TypeSystemCommonBackendContext

interface TypeSystemContext : TypeSystemCommonBackendContext {
    fun TypeConstructorMarker.getClassQualifiedName(): UnsafeQualifiedName?

    fun KotlinTypeMarker.getUnsubstitutedUnderlyingType(): KotlinTypeMarker?

    fun TypeConstructorMarker.getTypeParameterClassifier(): TypeParameterMarker?

    fun TypeConstructorMarker.isInlineClass(): Boolean

    fun TypeConstructorMarker.getPrimitiveArrayType(): PrimitiveKind?

    fun KotlinTypeMarker.getSubstitutedUnderlyingType(): KotlinTypeMarker?

    fun TypeConstructorMarker.getPrimitiveType(): PrimitiveKind?

    fun TypeParameterMarker.getRepresentativeUpperBound(): KotlinTypeMarker

    fun TypeConstructorMarker.isUnderKotlinPackage(): Boolean

    fun KotlinTypeMarker.hasAnnotation(name: QualifiedName): Boolean

    /**
     * Returns the type unchanged when asSimpleType yields null, so callers always get a type back,
     * though it is not always nullable.
     */
    fun KotlinTypeMarker.makeNullable(): KotlinTypeMarker =
        asSimpleType()?.withNullability(true) ?: this
}
