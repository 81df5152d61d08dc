package video.result

/**
 * Der State für den Youtube Link
 *
 */
class YoutubeUrlState(val youtubeUrl: String) : VideoState()
