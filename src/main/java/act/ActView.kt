/*
 * The screen contract the act presenter drives: loader and progress visibility, control visibility
 * and enabling, playback start, seeking and position, quality choices and labels, the provider
 * badge, and the player and fullscreen states.
 */
package act

import app.ui.base2.MessageView
import app.model3.ActPayload
import app.model3.VideoInfo

interface ActView : MessageView {

    fun hideLoader()

    fun hideControls()

    fun setControlsEnabled(enabled: Boolean)

    fun setControlsVisible(visible: Boolean)

    fun playVideo(act: ActPayload, video: VideoInfo)

    fun showPlayer()

    fun seekTo(position: Long, fromUser: Boolean)

    fun startPlayback()

    fun setPlaying(playing: Boolean)

    fun showActLoaded()

    fun setProgressVisible(visible: Boolean)

    fun onActReady()

    fun showQualities(qualities: List<String>, selected: String?)

    fun showProvider(provider: VideoInfo.Provider?)

    fun setPassed(passed: Long)

    fun showQualityName(name: String?)

    fun onFullscreenChanged(visible: Boolean)

    fun showMessage()
}
