/*
 * Defines per-function predicates that take the owning class and a function descriptor. AcceptAll
 * keeps every function. SkipAnnotated drops a function only when its annotations include the
 * marker returned by ComponentHost.skippedAnnotation().
 */
package members.providers

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

interface FunctionFilter {

    fun accept(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean

    object AcceptAll : FunctionFilter {

        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean =
                true
    }

    // Rejects functions that carry the skipped annotation
    object SkipAnnotated : FunctionFilter {

        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean =
                !functionDescriptor.annotations.hasAnnotation(ComponentHost.skippedAnnotation())
    }
}
