/*
 * Holds one consent item: its id, whether it is required, and whether it is granted.
 */
package auth.agreement

open class Agreement(
    id: String,
    required: Boolean,
    granted: Boolean
) {
    val agreementId: String = id
    val isRequired: Boolean = required

    var isGranted: Boolean = granted
}
