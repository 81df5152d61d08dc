package parser

import app.util3.VimeoUrlParser
import app.youtube.YoutubeUtils

/** Tells Vimeo video links and reads their video id. */
object VimeoUriParser {
    fun isVimeoVideoUrl(url: String): Boolean = VimeoUrlParser.isVimeoUrl(url)

    /** Null when the link carries no id (then the oEmbed lookup has to find it). */
    fun getVimeoVideoId(url: String): String? = VimeoUrlParser.extractVimeoId(url)
}

/** Tells YouTube video links. */
object YoutubeUriParser {
    fun isYoutubeVideoUrl(url: String): Boolean = YoutubeUtils.getYoutubeVideoId(url) != null
}
