package annotations

/** Something that carries annotations (kotlin-reflect's own interface). */
typealias Annotated = kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
