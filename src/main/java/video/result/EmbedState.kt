package video.result

/**
 * Der State für den Embed-Player-Code
 *
 */
class EmbedState(val embedCode: String) : VideoState()
