package app.kotlin

/**
 * Any container implementing this must supply the Java class behind it.
 */
public interface DeclarationContainer : kotlin.reflect.KDeclarationContainer {
    /**
     * Returns the runtime Java [Class] of this container.
     */
    public val jClass: Class<*>
}
