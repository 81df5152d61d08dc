package app.kotlin

/**
 * Any container implementing this must supply the Java class behind it.
 */
public interface DeclarationContainer : v60.d_2 {
    /**
     * Returns the runtime Java [Class] of this container.
     */
    public val jClass: Class<*>
}
