package app.fire

import b40.r_2
import app.model3.Act

interface StatusSource {
    /**
     * Stream of broadcast statuses for one act.
     */
    fun observeStatus(): r_2<Act.BroadcastStatus>
}
