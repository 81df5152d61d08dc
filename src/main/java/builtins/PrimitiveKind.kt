package builtins

/** The primitive types of the built-ins (kotlin-reflect's own class). */
typealias PrimitiveKind = kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
