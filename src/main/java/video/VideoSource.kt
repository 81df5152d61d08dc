package video

import error.ErrorInfo

/**
 * What the player shows instead of an activity: a broadcast cover or an error.
 */
sealed class VideoSource {

    /**
     * Cover image with its logo.
     */
    class Embed(val coverImageUrl: String, val coverLogoUrl: String) : VideoSource()

    /**
     * Error to report in place of the video.
     */
    class Error(val error: ErrorInfo) : VideoSource()
}
