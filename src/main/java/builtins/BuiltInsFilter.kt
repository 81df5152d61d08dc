package builtins

import builtins.c_2
import e70.e_2
import override.conflicts.d_2
import k80.a_2

/**
 * A null from a_2.h reaches contains as null rather than returning false.
 */
fun c_2.isAllowedBuiltIn(classDescriptor: e_2): Boolean =
        d_2.x(classDescriptor) && b().contains(a_2.h(classDescriptor)?.g())
