/*
 * Maps the unique codes of failed loyalties to their error codes; an empty map means every loyalty
 * passed.
 */
package loyalty2

@ConsistentCopyVisibility
data class LoyaltyValidateResult internal constructor(val uniqueCodeToError: Map<String, Int>) {

    fun isValid(): Boolean {
        return uniqueCodeToError.isEmpty()
    }

    companion object {}
}
