/*
 * Pairs the agreement and policy items and works out which required ones are still ungranted.
 */
package auth.agreement

class AgreementSet(
    val agreement: Agreement,
    val policy: Agreement
) {

    private val agreements: List<Agreement>
        get() = listOf(agreement, policy)

    /**
     * Returns null rather than an empty list when nothing is pending. For example, a policy that
     * is not required together with a granted agreement gives null.
     */
    fun getPendingIds(): PendingIds? {
        return agreements
            .filter { it.isRequired && !it.isGranted }
            .map { it.agreementId }
            .takeIf { it.isNotEmpty() }
            ?.let { PendingIds(it) }
    }

    companion object {

        fun create(): AgreementSet {
            return AgreementSet(
                AgreementItem.createAgreement(),
                PolicyItem.create()
            )
        }
    }
}
