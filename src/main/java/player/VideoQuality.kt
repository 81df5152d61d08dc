/*
 * Fixed list of video qualities, each tied to text such as "720p" that label and toString return.
 * fromLabel maps text back and gives null when nothing matches exactly.
 */
package player

enum class VideoQuality( val quality: String) {
    Q_240P("240p"),
    Q_360P("360p"),
    Q_480P("480p"),
    Q_540P("540p"),
    Q_720P("720p"),
    Q_1080P("1080p");

    /** The label shown for the quality, e.g. "720p". */
    val label: String get() = quality

    override fun toString(): String = quality

    companion object {
        fun fromLabel(quality: String): VideoQuality? {
            return VideoQuality.values().find { it.quality == quality }
        }
    }
}
