package media2

import player.VideoSample

/**Список видео для медиа плеера.
 * videoSource - список видео для проигрывания
 * extension - тип контента*/
class VideoSourceList private constructor(val videoSource: List<VideoSample>, extension: String) : MediaSource(extension) {
    companion object {
        /**
         * The constructor is private, so instances are made only through this factory.
         */
        fun create(videoSource: List<VideoSample>, extension: String): VideoSourceList {
            return VideoSourceList(videoSource, extension)
        }
    }
}
