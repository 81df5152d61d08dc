package controls

/** The playback position picked by dragging, as a fraction of the whole from 0 to 1. */
fun interface ProgressListener {
    fun onProgressChanged(progress: Float)
}

/** A touch went down on the bar, at this fraction of the whole (0 to 1). */
fun interface TouchDownListener {
    fun onTouchDown(progress: Float)
}

/** The touch on the bar ended (or was cancelled). */
fun interface TouchUpListener {
    fun onTouchUp()
}

/** A bar the user drags along to seek in a recording. */
interface SceneBarController {
    fun setOnProgressChanged(onProgressChanged: ProgressListener)
    fun setOnTouchDownListener(onTouchDownListener: TouchDownListener)
    fun setOnTouchUpListener(onTouchUpListener: TouchUpListener)
}

/** A view that shows how far playback has got: the length and the time passed, in ms. */
interface PlaybackControl {
    fun setDuration(value: Long)
    fun setPassed(value: Long)
}
