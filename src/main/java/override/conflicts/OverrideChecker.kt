/*
 * Subclasses supply processMember and the two clash callbacks. By default, markOverridden stores
 * the given overridden members on the member's descriptor, and subclasses may replace this
 * behaviour.
 */
package override.conflicts

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

abstract class OverrideChecker {

    open fun markOverridden(member: CallableMemberDescriptor, overridden: Collection<CallableMemberDescriptor>) {
        member.setOverriddenDescriptors(overridden)
    }

    abstract fun processMember(member: CallableMemberDescriptor)

    abstract fun onSameSignature(first: CallableMemberDescriptor, second: CallableMemberDescriptor)

    abstract fun onFromSuper(fromSuper: CallableMemberDescriptor, fromCurrent: CallableMemberDescriptor)
}
