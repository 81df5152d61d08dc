package app.synopsis2

import app.session.NetworkTime
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Reports a recording that was still running when the app left the foreground (the screen logs
 * stopped recordings itself only while in the foreground).
 */
object RecordingLogger {

    /** Set once a backgrounded recording is reported; cleared by [reset]. */
    private var reported = false

    /** Reports the running recording once until the next [reset]; the duration is whole seconds, at least 1. */
    @JvmStatic
    fun logBackgrounded(streamId: Int, startTime: Long, title: String?) {
        if (reported) return
        reported = true
        val duration = maxOf(1L, TimeUnit.MILLISECONDS.toSeconds(NetworkTime.currentTrueTimeMillis() - startTime))
        Timber.i(
            "Recording of stream %d (%s) left running in the background: started %d s, %d s long",
            streamId, title, TimeUnit.MILLISECONDS.toSeconds(startTime), duration
        )
    }

    /** Back in the foreground (or the screen left): the next backgrounded recording is reported again. */
    @JvmStatic
    fun reset() {
        reported = false
    }
}
