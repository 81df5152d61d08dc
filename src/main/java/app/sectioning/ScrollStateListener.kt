package app.sectioning

import androidx.recyclerview.widget.RecyclerView
import app.agenda.ScrollState
import app.component.BaseComponent
import events2.EventFactory

/**
 * Tells the screen of the component how far its list has scrolled ("onScrollEvent" events, for
 * the top bar that fades in with the scroll). The screen hash tells screens apart.
 */
class ScrollStateListener(
    private val component: BaseComponent,
    private val screenHash: Int,
    private val list: RecyclerView
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val offset = ScrollState.ContentOffset(list.computeHorizontalScrollOffset(), list.computeVerticalScrollOffset())
        component.propagateEvent(EventFactory.scrollEvent(screenHash, offset, dx, dy))
    }
}
