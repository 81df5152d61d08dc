/*
 * Playback quality levels, each pairing a display label with a lowercase quality identifier.
 */
package app.act.player

enum class VideoQuality(val qualityName: String, val qualityValue: String) {
	HD1080("1080p", "hd1080"),
	HD720("720p", "hd720"),
	LARGE("480p", "large"),
	MEDIUM("360p", "medium"),
	SMALL("240p", "small"),
	TINY("tiny", "tiny"),
	AUTO("auto", "auto");
}
