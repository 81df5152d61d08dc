package app.eventstate

import app.currentevents.CurrentEventVm
import app.model3.Act

/** What a live broadcast screen shows: the act on air and the event it belongs to, if any. */
class CurrentEventState(val act: Act, private val event: CurrentEventVm?) {
    fun getEvent(): CurrentEventVm? = event
}
