package builtins

import builtins.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import override.conflicts.d_2
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

/**
 * A null from DescriptorUtilsKt.h reaches contains as null rather than returning false.
 */
fun c_2.isAllowedBuiltIn(classDescriptor: ClassDescriptor): Boolean =
        d_2.x(classDescriptor) && b().contains(DescriptorUtilsKt.h(classDescriptor)?.g())
