package app.pager

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/** Told the index of the page a snapping list has come to. */
fun interface IndexListener {
    fun onIndexChanged(index: Int)
}

/**
 * Follows the page that the snap helper snaps to and tells the listener whenever it changes:
 * while scrolling, or only once scrolling has stopped, as the mode says.
 */
class ScrollListener(
    private val snapHelper: SnapHelper,
    private val mode: Mode,
    private val listener: IndexListener
) : RecyclerView.OnScrollListener() {

    enum class Mode {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (mode == Mode.NOTIFY_ON_SCROLL) notifyIfChanged(recyclerView)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (mode == Mode.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView)
        }
    }

    private fun notifyIfChanged(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != snapPosition) {
            snapPosition = position
            listener.onIndexChanged(position)
        }
    }
}
