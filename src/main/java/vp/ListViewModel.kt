/*
 * A dialog fragment lists labels by their time. newInstance sets the labels, and onCreateDialog
 * sorts them by millis and shows each one as a time string. A tap passes the label at that row to
 * the callback from setOnItemSelected. The callback is read only at tap time, so it can be set
 * after the dialog is created.
 */
package vp

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import model.Label
import java.util.concurrent.TimeUnit

/** Lists the labels of a timeline cluster by time; picking one hands it to the listener. */
class ListViewModel : DialogFragment() {

    private var labels: List<Label> = emptyList()
    private var onItemSelected: ((Label) -> Unit)? = null

    fun setOnItemSelected(listener: (Label) -> Unit) {
        onItemSelected = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The click handler indexes the sorted list, not labels, so the tapped row always maps to
        // the label shown there.
        val sorted = labels.sortedBy { it.millis }
        val titles = sorted.map { formatTime(it.millis) }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setItems(titles) { _, which -> onItemSelected?.invoke(sorted[which]) }
            .create()
    }

    /**
     * For example, 3,725,000 ms gives 1 h, 62 % 60 = 2 min and 3725 % 60 = 5 s, so "1:02:05".
     * 65,000 ms has no hours, so it gives "01:05".
     */
    private fun formatTime(millis: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, seconds)
        else String.format("%02d:%02d", minutes, seconds)
    }

    companion object {
        fun newInstance(labels: ArrayList<Label>): ListViewModel = ListViewModel().apply { this.labels = labels }
    }
}
