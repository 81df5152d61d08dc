/*
 * Flattens an EventRegistration into display strings and flags for ContestListItem, using that
 * item's currentActivity2 as context for date formatting and the badge, and finding an instance
 * badge by envId.
 */
package contest2

import app.booking.EventRegistration
import app.listing.ListInstanceIndicatorVm
import app.meeting.EventDateFormatter
import app.meeting.EventDelegate

/**
 * Data-class equality over all six fields is what ContestListItem.equals compares.
 */
data class ListContestVm(val name: String,
                         val placeName: String,
                         val time: String,
                         val active: Boolean,
                         val indicatorVm: ListContestRegistrationIndicatorVm?,
                         val indicatorInstance : ListInstanceIndicatorVm?) {

    companion object {

        fun create(c: EventRegistration, parentComponent: ContestListItem): ListContestVm {
            val activity = parentComponent.currentActivity2
            return ListContestVm(c.name,
                    EventDelegate.joinChainTitles(c.entity),
                    EventDateFormatter(c.entity).getDateTimeText(activity),
                    c.isOpen,
                    ListContestRegistrationIndicatorVm.create(c, activity),
                    ListInstanceIndicatorVm.findForEnvId(c.envId))
        }
    }

}
