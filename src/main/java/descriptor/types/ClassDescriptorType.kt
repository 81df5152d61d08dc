/*
 * Wraps a class descriptor as a typed descriptor, taking its default type from it; equality and
 * hash code depend only on the wrapped descriptor, so two wrappers of equal descriptors compare
 * equal.
 */
package descriptor.types

open class ClassDescriptorType(
        final override val classDescriptor: ClassDescriptor,
        original: ClassDescriptorType?
) : TypedDescriptor, ClassDescriptorHolder {

    private val original = original ?: this
    private val classDescriptorRef = classDescriptor

    override val defaultType get() = classDescriptorRef.defaultType

    override fun equals(other: Any?) = classDescriptor == (other as? ClassDescriptorType)?.classDescriptor

    override fun hashCode() = classDescriptor.hashCode()

    override fun toString(): String {
        return "Class{" + defaultType + "}"
    }
}
