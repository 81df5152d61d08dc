package descriptors

import kotlin.reflect.jvm.internal.impl.types.SimpleType as b0_2

/**
 * Pairs a b0_2 with one boolean flag; both are read-only.
 */
class TypeWithFlag(val type: b0_2, val flag: Boolean)
