/*
 * While started, reports the player's position and duration to the callback about every 30 ms on
 * the main thread. start() first removes any pending run, so calling it again never stacks a
 * second loop, and stop() ends the loop.
 */
package player

import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.SimpleExoPlayer

class ProgressPoller(
    val player: SimpleExoPlayer,
    val onProgressChanged: (Long, Long) -> Unit
) {
    private val handler = Handler(Looper.getMainLooper())

    private val progressRunnable = object : Runnable {
        override fun run() {
            val position = player.currentPosition
            val duration = player.duration
            onProgressChanged(position, duration)
            handler.postDelayed(this, 30 )
        }
    }

    fun start() {
        handler.removeCallbacks(progressRunnable)
        handler.post(progressRunnable)
    }

    fun stop() {
        handler.removeCallbacks(progressRunnable)
    }
}
