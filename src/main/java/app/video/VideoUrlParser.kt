package app.video

import app.util3.VimeoUrlParser
import app.youtube.YoutubeUtils

/**
 * Tells a link to a hosted video (YouTube or Vimeo), which its provider's player plays, from a
 * plain video file.
 */
class VideoUrlParser private constructor() {

    fun isValidUrl(url: String?): Boolean =
        url != null && (YoutubeUtils.getYoutubeVideoId(url) != null || VimeoUrlParser.isVimeoUrl(url))

    companion object {
        val instance = VideoUrlParser()

        /** The YouTube video id of a link, or null. */
        fun extractVideoId(url: String): String? = YoutubeUtils.getYoutubeVideoId(url)
    }
}
