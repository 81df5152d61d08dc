package app.types

// The parts of a type (kotlin-reflect's own classes).

typealias TypeProjection = kotlin.reflect.jvm.internal.impl.types.TypeProjection

typealias TypeConstructor = kotlin.reflect.jvm.internal.impl.types.TypeConstructor

typealias UnwrappedType = kotlin.reflect.jvm.internal.impl.types.UnwrappedType
