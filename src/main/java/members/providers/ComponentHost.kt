package members.providers

import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilterKt
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * Names the annotation that marks functions FunctionFilter.SkipAnnotated drops.
 */
internal object ComponentHost {

    fun skippedAnnotation(): FqName = PlatformDependentDeclarationFilterKt.getPLATFORM_DEPENDENT_ANNOTATION_FQ_NAME()
}
