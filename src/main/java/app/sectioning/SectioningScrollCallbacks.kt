package app.sectioning

import app.agenda.ScrollState
import app.component.BaseComponent
import app.ui.scroll.ObservableScrollView
import app.ui.scroll.ScrollViewCallbacks
import events2.EventFactory

/**
 * The scroll view form of [ScrollStateListener]: tells the screen of the component how far the
 * region has scrolled.
 */
class SectioningScrollCallbacks(
    private val component: BaseComponent,
    private val screenHash: Int,
    private val scrollView: ObservableScrollView
) : ScrollViewCallbacks {

    override fun onScrollChanged(scrollY: Int, oldScrollY: Int) {
        val offset = ScrollState.ContentOffset(scrollView.scrollX, scrollY)
        component.propagateEvent(EventFactory.scrollEvent(screenHash, offset, 0, scrollY - oldScrollY))
    }
}
