/*
 * Carries the ids of required items that the user has not granted yet.
 */
package auth.agreement

class PendingIds(
    val ids: List<String>
)
