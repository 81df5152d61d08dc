package descriptors

import kotlin.reflect.jvm.internal.impl.types.SimpleType

/**
 * Pairs a SimpleType with one boolean flag; both are read-only.
 */
class TypeWithFlag(val type: SimpleType, val flag: Boolean)
