package app.actinfo

/**
 * Payload for act description expanded state change
 */
internal data class ActInfoItemPayload(val descriptionExpandedAnimated: Boolean?)
