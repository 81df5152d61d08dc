/*
 * Splits record entities into two sections for the records list, each with a bold header: planned
 * ones under the planning title first, then all others under the closed title. A section with no
 * members is left out rather than shown empty.
 */
package app.records

import android.graphics.Typeface
import app.R
import app.booking.Reservation
import app.entity5.Entity
import app.schedule.sections.EntityGroup
import app.schedule.sections.EntityGrouper
import header.SectionHeader

class RecordGrouper : EntityGrouper {

    private fun createHeader(titleRes: Int): SectionHeader {
        return SectionHeader(
            titleResId = titleRes,
            typeface = Typeface.DEFAULT_BOLD
        )
    }

    /**
     * A missing status counts as planned, so records without a status go in the first section.
     */
    private fun isPlanned(reservation: Reservation): Boolean {
        return reservation.status == null || reservation.status == Reservation.Status.PLANNED
    }

    override fun group(data: List<Entity>): List<EntityGroup> {
        // groupBy keeps the input order within each bucket, so each section lists its records in
        // the order they were loaded.
        val groups = data.map { Reservation(it) }.groupBy { isPlanned(it) }

        val notifications = groups[true]?.map { it.entity }
        val message = groups[false]?.map { it.entity }

        return listOfNotNull(
            notifications?.let { EntityGroup(createHeader(R.string.records_planning), it) },
            message?.let { EntityGroup(createHeader(R.string.records_closed), it) }
        )
    }
}
