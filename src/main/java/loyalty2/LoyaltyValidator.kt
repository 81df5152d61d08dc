/*
 * Checks the loyalties not marked for deletion against three ordered rules and collects the
 * failures into a LoyaltyValidateResult keyed by each loyalty's uniqueCode. The rules are inner
 * classes so that the duplicate rule can read the lazily computed list of repeated current values.
 */
package loyalty2

internal class LoyaltyValidator(private val loyalties: List<Loyalty>) {

    /**
     * Holds the current values shared by two or more kept loyalties and is computed once, on first
     * use. For example, two kept entries with the same value both fail with code 2.
     */
    private val duplicateCodes: List<String> by lazy {
        loyalties.filterNot { it.toDelete }.groupBy { it.currentValue }
            .filter { it.value.size > 1 }
            .map { it.key }
    }

    fun validate(): LoyaltyValidateResult {
        val rules:List<LoyaltyRule> = listOf(BlankCodeRule(), UnknownCodeRule(), LengthRule())
        // the first rule a kept loyalty does not satisfy decides its error code
        val failedCardsWithErrorCodes = loyalties.filterNot { it.toDelete }.mapNotNull { loyalty ->
            val errorCode = rules.find { rule -> !rule.matches(loyalty) }?.errorCode
            if(errorCode != null) loyalty.uniqueCode to errorCode else null
        }.toMap()
        return LoyaltyValidateResult(failedCardsWithErrorCodes)
    }

    private abstract inner class LoyaltyRule(val errorCode: Int) {
        abstract fun matches(loyalty: Loyalty): Boolean
    }

    private inner class BlankCodeRule : LoyaltyRule(1) {
        override fun matches(loyalty: Loyalty) = !loyalty.currentValue.isBlank()
    }

    private inner class UnknownCodeRule : LoyaltyRule(2) {
        override fun matches(loyalty: Loyalty) = !duplicateCodes.contains(loyalty.currentValue)
    }

    private inner class LengthRule : LoyaltyRule(3) {
        override fun matches(loyalty: Loyalty): Boolean {
            val length = loyalty.currentValue.trim().length
            // Length is measured after trimming, and an empty allowedLengths list lets every
            // length pass.
            return allowedLengths.isEmpty() || allowedLengths.contains(length)
        }
    }

    companion object {
        val allowedLengths = listOf(7, 8, 17)
    }
}
