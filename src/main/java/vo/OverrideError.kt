package vo

/** What the player shows instead of the video: an error, or a broadcast's cover. */
typealias OverrideError = video.VideoSource
