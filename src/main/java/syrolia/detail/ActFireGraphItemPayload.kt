/*
 * Partial-update payload, where a null field means that value did not change.
 */
package syrolia.detail

data class ActFireGraphItemPayload(
    val fireGraphExpandedAnimated: Boolean?,
    val passedMillis: Long?
)
