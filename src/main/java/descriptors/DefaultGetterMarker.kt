package descriptors

import f70.c_2

/**
 * Adds one read-only isDefault flag to c_2.
 */
interface DefaultGetterMarker : c_2 {
    val isDefault: Boolean
}
