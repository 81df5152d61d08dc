/*
 * Routes both override-check callbacks into a single reportConflict call: the same-signature clash
 * and the clash with an inherited member. Subclasses decide how a conflict is reported and must
 * still implement processMember.
 */
package override.conflicts

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

abstract class ConflictReporter : OverrideChecker() {

    override fun onSameSignature(first: CallableMemberDescriptor, second: CallableMemberDescriptor) {
        reportConflict(first, second)
    }

    override fun onFromSuper(fromSuper: CallableMemberDescriptor, fromCurrent: CallableMemberDescriptor) {
        reportConflict(fromSuper, fromCurrent)
    }

    protected abstract fun reportConflict(first: CallableMemberDescriptor, second: CallableMemberDescriptor)
}
