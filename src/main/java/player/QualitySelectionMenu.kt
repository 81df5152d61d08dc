package player

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/**
 * The video quality menu of a player: it lists the video renderer's qualities (by height, highest
 * first, e.g. "1080p") and makes the player's track selector play the chosen one.
 */
class QualitySelectionMenu(
    private val trackSelector: DefaultTrackSelector,
    @Suppress("UNUSED_PARAMETER") adaptiveFactory: ExoTrackSelection.Factory
) {
    /** Told the position of the chosen quality in the menu. */
    fun interface QualitySelectionListener {
        fun onQualitySelected(index: Int)
    }

    private class Option(val group: Int, val track: Int, val height: Int)

    private var listener: QualitySelectionListener? = null

    fun setQualitySelectionListener(listener: QualitySelectionListener?) {
        this.listener = listener
    }

    /** Does nothing without track info; selectedItem (e.g. "720p") is shown checked. */
    fun showDialog(
        activity: Activity,
        title: String,
        trackInfo: MappingTrackSelector.MappedTrackInfo?,
        rendererIndex: Int,
        selectedItem: String
    ) {
        val groups = trackInfo?.getTrackGroups(rendererIndex) ?: return
        val options = (0 until groups.length).flatMap { g ->
            val group = groups.get(g)
            (0 until group.length).map { t -> Option(g, t, group.getFormat(t).height) }
        }.distinctBy { it.height }.sortedByDescending { it.height }
        val labels = options.map { "${it.height}p" }.toTypedArray()
        AlertDialog.Builder(activity)
            .setTitle(title.ifBlank { null })
            .setSingleChoiceItems(labels, labels.indexOf(selectedItem)) { dialog, which ->
                val option = options[which]
                trackSelector.setParameters(
                    trackSelector.buildUponParameters().setSelectionOverride(
                        rendererIndex, groups, DefaultTrackSelector.SelectionOverride(option.group, option.track)
                    )
                )
                listener?.onQualitySelected(which)
                dialog.dismiss()
            }
            .show()
    }
}
