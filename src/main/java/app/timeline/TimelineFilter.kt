package app.timeline

import app.filter2.FilterPresenter
import app.filter2.FilterViewMode

/**
 * Stores input [TimelineOption] and redirects its data to [TimelinePresenter]
 */
class TimelineFilter(override val viewMode: FilterViewMode, override val title: String?, option: TimelineOption) : FilterPresenter {
    override val adapter get() = presenter

    fun getPresenter(): TimelinePresenter {
        return presenter
    }

    override fun reset() {
        state.resetPins()
        renderState()
    }

    /** Contains unwrapped [TimelineOption] model */
    private val state: TimelineFilterState = TimelineFilterState(option)

    /** Caches [TimelineItem]  */
    private val presenter: TimelinePresenter = TimelinePresenter.create()

    /**
     * Sends initial state to [TimelinePresenter]
     */
    init {
        // This block follows the state and presenter declarations, so both are set when
        // renderState runs; placed above them it would see null.
        renderState()
    }

    fun getState(): TimelineFilterState {
        return state
    }

    /**
     * Calls [TimelineFilterState.setPins].
     * @param pin1 sets to [TimelineFilterState.leftPin]
     * @param pin2 sets to [TimelineFilterState.rightPin]
     */
    fun setPins(pin1: Int, pin2: Int) {
        // Only updates state; the shown item keeps its previous values until renderState runs
        // again.
        state.setPins(pin1, pin2)
    }

    /**
     * Sends current data from [TimelineFilterState] to [TimelinePresenter].
     */
    private fun renderState() {
        getPresenter().addItem(state.option)
    }
}
