package typechecker

/** Refines types for a module (kotlin-reflect's own class). */
typealias TypeRefiner = kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
