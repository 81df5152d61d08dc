/*
 * Gives kotlin-reflect's internal type-model interfaces short names in this package, so code here
 * uses them without the internal package path.
 */
package typemodel

// The type-model markers (kotlin-reflect's own interfaces).

typealias KotlinTypeMarker = kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker

typealias TypeConstructorMarker = kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker

typealias TypeParameterMarker = kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker

typealias SimpleTypeMarker = kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
