/*
 * Shows an audio player as a full-width dialog anchored to the bottom of the screen, and hands all
 * playback to an AudioPlayerPresenter. The factory methods pack the track list and start id into
 * the fragment arguments. onCreate unpacks them and builds the presenter, and onCreateView uses
 * the presenter's holder root view as the dialog content. Pause, resume and destroy are forwarded
 * to the presenter, which reports a close click back through onCloseClick to dismiss the dialog.
 */
package app.audio

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import app.media4.AudioAttachment

class AudioPlayerFragment : DialogFragment() {

  private lateinit var module: AudioPlayerPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Missing arguments fall back to start id 0 and an empty track list, and the keys must match
    // the ones written in create.
    val startId = arguments?.getInt("EXTRA_START_ID")
      ?: 0
    val tracks = arguments?.getParcelableArrayList<AudioPlayerTrack>("EXTRA_TRACKS")
      ?: emptyList()
    // The presenter has to exist here because onCreateView asks it for the view.
    module = AudioPlayerPresenter(startId, tracks, ::onCloseClick)
    module.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return module.getOrCreateHolder(requireContext(), container)
      .requireRootView()
  }

  override fun onDestroy() {
    super.onDestroy()
    module.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    module.onPause()
  }

  override fun onResume() {
    super.onResume()
    module.onResume()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    setStyle(STYLE_NORMAL, android.R.style.Theme)
    val activity = requireActivity()
    val layout = FrameLayout(activity)
    layout.layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // The dialog has no title, fills the width with content height, is transparent so only the
    // player view shows, and sits at the bottom edge.
    val dialog = Dialog(activity)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(layout)
    dialog.window?.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.window?.attributes?.gravity = Gravity.BOTTOM
    return dialog
  }

  private fun onCloseClick() {
    dismiss()
  }

  companion object FACTORY {

    fun create(tracks: List<AudioPlayerTrack>, startId: Int): AudioPlayerFragment {
      return AudioPlayerFragment()
        .apply {
          arguments = Bundle().apply {
            // The tracks are copied into an ArrayList because putParcelableArrayList only accepts
            // an ArrayList.
            putParcelableArrayList("EXTRA_TRACKS", ArrayList(tracks))
            putInt("EXTRA_START_ID", startId)
          }
        }
    }

    fun createFromAudios(
      audios: List<AudioAttachment>,
      startId: Int
    ): AudioPlayerFragment {
      val tracks = audios.map { audio ->
        AudioPlayerTrack(
          id = audio.id,
          title = audio.name,
          // A blank audio file falls back to the audio URL
          url = audio.audioFile.takeUnless { it.isBlank() } ?: audio.audioUrl
        )
      }
      return create(tracks, startId)
    }
  }
}
