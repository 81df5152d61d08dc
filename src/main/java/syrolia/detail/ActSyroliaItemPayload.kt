package syrolia.detail

/**
 * A null field means that value is unchanged and its view is left as is.
 */
data class ActSyroliaItemPayload(
    val syroliaExpandedAnimated: Boolean?,
    val passedMillis: Long?
)
