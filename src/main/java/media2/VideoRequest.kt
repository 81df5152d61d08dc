package media2

/** What a video player is asked to play (one uri, or a list of samples). */
typealias VideoRequest = MediaSource
