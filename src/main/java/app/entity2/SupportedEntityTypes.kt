/*
 * Collects a fixed set of JVM annotation names, each wrapped as a top-level ClassId, into one
 * shared read-only set.
 */
package app.entity2

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames

object SupportedEntityTypes {
    /**
     * LinkedHashSet keeps the listed order on iteration and drops any duplicate ids.
     */
    val types: Set<ClassId> = listOf(
            JvmAnnotationNames.METADATA_FQ_NAME,
            JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
            JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
            JvmAnnotationNames.TARGET_ANNOTATION,
            JvmAnnotationNames.RETENTION_ANNOTATION,
            JvmAnnotationNames.DOCUMENTED_ANNOTATION
    ).mapTo(LinkedHashSet()) { ClassId.topLevel(it) }
}
