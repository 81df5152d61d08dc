package app.youtube

/**
 * Reads the video id out of the forms a YouTube link comes in: youtu.be/ID, watch?v=ID, and the
 * embed/, v/, shorts/ and live/ paths.
 */
object YoutubeUtils {

    private val idPattern = Regex(
        "(?:youtu\\.be/|[?&]v=|/embed/|/v/|/shorts/|/live/)([A-Za-z0-9_-]{11})"
    )

    /**
     * Null when the link names no video.
     */
    fun getYoutubeVideoId(url: String?): String? =
        url?.let { idPattern.find(it)?.groupValues?.get(1) }
}
