package events

import app.currentevents.CurrentEventVm
import model.ActInfo

/**
 * A broadcast (act) in the list of what is on now, with the event running in it at the moment;
 * null when none is.
 */
class CurrentEvent(
    val act: ActInfo,
    val currentEvent: CurrentEventVm? = null
)
