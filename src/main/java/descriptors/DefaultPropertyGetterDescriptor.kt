package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import descriptors.f_2

class DefaultPropertyGetterDescriptor(
    ownerDescriptor: ClassDescriptor,
    getterMethod: SimpleFunctionDescriptor,
    setterMethod: SimpleFunctionDescriptor?,
    overriddenProperty: PropertyDescriptor
) : f_2(
    ownerDescriptor, Annotations.n.b(), getterMethod.p(), getterMethod.h(),
    setterMethod != null, overriddenProperty.a(),
    getterMethod.z(), null, CallableMemberDescriptor.a_2.DECLARATION, false, null
)
