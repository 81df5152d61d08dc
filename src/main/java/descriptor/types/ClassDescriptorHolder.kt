/*
 * Marks a typed descriptor that exposes the class descriptor it carries.
 */
package descriptor.types

interface ClassDescriptorHolder : TypedDescriptor {
    val classDescriptor: ClassDescriptor
}
