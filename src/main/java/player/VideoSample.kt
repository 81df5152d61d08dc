/*
 * Pairs one video quality with its url.
 */
package player

data class VideoSample(
    val videoQuality: VideoQuality,
    val url: String
)
