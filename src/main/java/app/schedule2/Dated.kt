package app.schedule2

import ra0.g_2
import ra0.q_2

data class Dated(private val dateTime: g_2) : ScheduleOption() {

    /**
     * This is recomputed from dateTime on every read.
     */
    val epochMillis: Long
        get() = dateTime
                .I(q_2.A().k().b(dateTime))
                .B()
}
