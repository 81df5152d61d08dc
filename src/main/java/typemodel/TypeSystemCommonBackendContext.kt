package typemodel

/** The part of the type system the backend context builds on: simple types and their nullability. */
interface TypeSystemCommonBackendContext {
    fun KotlinTypeMarker.asSimpleType(): SimpleTypeMarker?

    fun SimpleTypeMarker.withNullability(nullable: Boolean): SimpleTypeMarker
}
