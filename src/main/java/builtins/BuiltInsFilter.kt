package builtins

import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

/**
 * A null from DescriptorUtilsKt.getClassId reaches contains as null rather than returning false.
 */
fun CompanionObjectMapping.isAllowedBuiltIn(classDescriptor: ClassDescriptor): Boolean =
        DescriptorUtils.isCompanionObject(classDescriptor) && allClassesWithIntrinsicCompanions().contains(DescriptorUtilsKt.getClassId(classDescriptor)?.outerClassId)
