package videourl

import app.youtube.YoutubeUtils

/** Tells a YouTube video link: one that carries a YouTube video id. */
object YoutubeUrlMatcher {
    fun isYoutubeUrl(url: String?): Boolean = YoutubeUtils.getYoutubeVideoId(url) != null
}
