/*
 * Supplies the main agreement item, created as required and not yet granted.
 */
package auth.agreement

class AgreementItem(
    id: String,
    required: Boolean,
    granted: Boolean
) : Agreement(id, required, granted) {

    companion object {

        fun createAgreement(): AgreementItem {
            return AgreementItem("agreement", true, false)
        }
    }
}
