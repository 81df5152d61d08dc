/*
 * Stands in for a class reference when Kotlin reflection is absent. It is identified only by its
 * Java class.
 */
package app.kotlin

/**
 * Represents a class when Kotlin reflection is unavailable.
 */
class ReflectionUnavailableClassReference(override val jClass: Class<*>, private val moduleName: String) :
    DeclarationContainer {

    /**
     * Reading members always throws KotlinReflectionNotSupportedError.
     */
    override val members: Collection<kotlin.reflect.KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    /**
     * moduleName is ignored, so references to the same class are equal.
     */
    override fun equals(other: Any?) =
        other is ReflectionUnavailableClassReference &&
                jClass == other.jClass

    override fun hashCode() =
        jClass.hashCode()

    override fun toString() = "$jClass (Kotlin reflection is not available)"
}
