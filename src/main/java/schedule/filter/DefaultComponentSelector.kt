package schedule.filter

import app.event.list.BaseListItem
import app.events.EventCellItem
import meetinglist.MeetingListItem

/**
 * Default implementation of a [ComponentSelector] that finds the first event item that is not the current event
 * or the first meeting item that is not a header
 */
class DefaultComponentSelector : ComponentSelector {

    /**
     * Items of any type other than event or meeting are never eligible, so the result is -1 when
     * nothing matches.
     */
    override fun indexOfFirstEligible(components: List<BaseListItem>) = components.indexOfFirst {
        when (it) {
            is EventCellItem -> !it.viewModel.isExpired
            is MeetingListItem -> !it.vm.header
            else -> false
        }
    }

}
