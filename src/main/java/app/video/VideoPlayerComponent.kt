package app.video

/** The "video" component: plays the video of its entity (see [VideoSlide]). */
typealias VideoPlayerComponent = VideoSlide
