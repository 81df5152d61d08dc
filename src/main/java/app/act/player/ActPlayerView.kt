/*
 * Declares the calls a presenter makes on the player screen and holds no state of its own, so each
 * implementer decides how a call takes effect. Times and durations are Long milliseconds, and the
 * fire graph's columns, scenes and labels arrive together in one call.
 */
package app.act.player

import app.model3.ActPayload
import app.model3.Marker
import app.model3.Timeline
import app.model3.VideoInfo
import model.Label as FireLabel
import app.model3.Scene

/**
 * What the act player presenter drives on its screen: the player, its controls and seek bar, the
 * fire graph and labels, quality and fullscreen state.
 */
interface ActPlayerView {
    fun setupProgressListeners()
    fun updateShareVisibility()
    fun onLabelAdded(newLabel: FireLabel)
    fun onVideoTypeChanged(videoType: VideoInfo.Provider?)
    fun openExternalPlayer()
    fun loadVideo(actInfo: ActPayload, marker: Marker?, video: VideoInfo)
    fun setControlsEnabled(enabled: Boolean)
    fun onDurationChanged(durationMs: Long)
    fun updateFullscreenControls(landscapeMode: Boolean)
    fun onFireDataLoaded(fireColumns: List<Float>, scenes: List<Scene>, labels: List<FireLabel>)
    fun onFireGraphInfoChanged(fireGraphInfo: Timeline)
    fun onQualityNameChanged(qualityName: String)
    /**
     * Progress is a Float percent, while positions elsewhere in this interface are Long
     * milliseconds.
     */
    fun setSeekBarProgress(percent: Float)
    fun showLoadError()
    fun showQualityMenu(selectedItem: String)
    fun seekTo(millis: Long, fromUser: Boolean)
    fun resumePlayback()
    fun destroyPlayer()
    fun setPlayerEnabled(enabled: Boolean)
    fun stopPlayback()
    fun updateFireGraphSize(width: Int, height: Int)
    fun disableFireButton()
    fun setFullscreen(fullscreen: Boolean)
    fun setPassed(durationMs: Long)
    fun updateQuality(quality: String)
}
