/*
 * Builds a Java property descriptor for a class from its getter and optional setter, named after
 * the property it overrides.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor

/**
 * The property is mutable only when a setter is given; modality, visibility and source come from
 * the getter, and annotations start empty.
 */
class DefaultPropertyGetterDescriptor(
    ownerDescriptor: ClassDescriptor,
    getterMethod: SimpleFunctionDescriptor,
    setterMethod: SimpleFunctionDescriptor?,
    overriddenProperty: PropertyDescriptor
) : JavaPropertyDescriptor(
    ownerDescriptor, AnnotationsImpl(emptyList()), getterMethod.modality, getterMethod.visibility,
    setterMethod != null, overriddenProperty.name,
    getterMethod.source, null, CallableMemberDescriptor.Kind.DECLARATION, false, null
)
