/*
 * Drives playback for the player view by wiring the view's callbacks to its handlers and loading
 * tracks from a TrackQueue. It keeps an isPlaying flag in step with every play and pause. A
 * lifecycle pause stops audio unless background audio is allowed, and resume restarts it only if
 * it had been playing. A loaded track starts once it is prepared, and on completion the next track
 * from the queue is loaded.
 */
package app.audio

import android.media.MediaPlayer
import app.permissions.PermissionChecker
import app.ui.binding.BindingController

class AudioPlayerPresenter(
  startId: Int,
  private val tracks: List<AudioPlayerTrack>,
  private val onCloseClickListener: () -> Unit
) : BindingController<AudioAssetPlayer>(AudioAssetPlayer) {

  /**
   * Holds the intended playback state and is written only by pausePlayback, resumePlayback and the
   * restore in onPause.
   */
  private var isPlaying = false
  private var pausedForBackground = false

  private val trackQueue = TrackQueue(startId, tracks)

  override fun onViewBound(view: AudioAssetPlayer) {
    super.onViewBound(view)
    view.onCloseClick = ::onCloseBtnClick
    view.onPlayStopClick = ::onPlayClick
    view.onSeekStart = ::onStartTracking
    view.onSeekStop = ::onStopTracking
    view.onSeek = ::onUserChangedSeekBar
    view.onCompletion = ::onAudioPlayComplete
    view.onPrepared = ::onPlayerReady
    // Loads the start track as soon as the view is bound, and onPlayerReady then starts it.
    trackQueue.nextTrack()
      ?.let(view::load)
  }

  override fun onPause() {
    super.onPause()
    // Playback stops in the background unless the app allows background audio
    if (!PermissionChecker.allowsGlobalFunction("enableAudioInBackground")) {
      pausedForBackground = true
      val wasPlaying = isPlaying
      pausePlayback()
      // Restored after the pause so onResume starts playback again only if it was playing.
      isPlaying = wasPlaying
    }
  }

  override fun onResume() {
    super.onResume()
    if (pausedForBackground && isPlaying) {
      pausedForBackground = false
      resumePlayback()
    }
  }

  private fun onAudioPlayComplete() {
    trackQueue.nextTrack()
      ?.let { requireHolder().load(it) }
  }

  private fun onCloseBtnClick() {
    onCloseClickListener.invoke()
  }

  private fun onPlayClick() {
    // Reads the holder's own playing state, not the isPlaying field.
    if (requireHolder().isPlaying) {
      pausePlayback()
    } else {
      resumePlayback()
    }
  }

  private fun onPlayerReady(player: MediaPlayer) {
    resumePlayback()
  }

  private fun onStartTracking() {
    // Controls stay disabled and audio stays paused while the seek bar is dragged; on release,
    // playback always resumes, even if it was paused before the drag.
    requireHolder().setControlsEnabled(false)
    pausePlayback()
  }

  private fun onStopTracking() {
    requireHolder().setControlsEnabled(true)
    resumePlayback()
  }

  private fun onUserChangedSeekBar(fraction: Float) {
    val holder = requireHolder()
    holder.seekToFraction(fraction)
    holder.seek(fraction)
  }

  private fun pausePlayback() {
    isPlaying = false
    requireHolder().pause()
  }

  private fun resumePlayback() {
    isPlaying = true
    requireHolder().play()
  }
}
