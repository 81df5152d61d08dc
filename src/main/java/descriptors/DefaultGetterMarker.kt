package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor

/**
 * Adds one read-only isDefault flag to AnnotationDescriptor.
 */
interface DefaultGetterMarker : AnnotationDescriptor {
    val isDefault: Boolean
}
