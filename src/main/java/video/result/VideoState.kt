package video.result

/**
 * Mögliche Zustände des Videos
 */
sealed class VideoState
