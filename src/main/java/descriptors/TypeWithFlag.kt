package descriptors

import app.types.b0_2

/**
 * Pairs a b0_2 with one boolean flag; both are read-only.
 */
class TypeWithFlag(val type: b0_2, val flag: Boolean)
