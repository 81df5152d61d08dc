/*
 * Declares a per-class source of members, keyed by the class descriptor: function names, property
 * types, constructors, and functions looked up by name. NoMembers answers every query with an
 * empty list, so it can stand in wherever a class should contribute no members.
 */
package members.providers

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import app.types.TypeBase

interface MembersProvider {

    fun getFunctionNames(classDescriptor: ClassDescriptor): Collection<Name>

    fun getProperties(classDescriptor: ClassDescriptor): Collection<TypeBase>

    fun getConstructors(classDescriptor: ClassDescriptor): Collection<ConstructorDescriptor>

    /**
     * Returns a collection rather than one descriptor, so a single name can yield several
     * overloads, or none.
     */
    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor>

    object NoMembers : MembersProvider {

        override fun getFunctionNames(classDescriptor: ClassDescriptor): Collection<Name> = emptyList()

        override fun getProperties(classDescriptor: ClassDescriptor): Collection<TypeBase> = emptyList()

        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ConstructorDescriptor> =
                emptyList()

        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor> =
                emptyList()
    }
}
