package ui.sorting

import app.entity5.Entity
import ra0.f_2
import ra0.g_2
import java.util.Comparator

class StartDateComparator : Comparator<Entity> {
    private var localDate: f_2? = null

    override fun compare(lhs: Entity, rhs: Entity): Int {
        // Fallback order is layer start, then dateStart, then date. Earlier starts sort first.
        val lhsStart: g_2 =
            lhs.getLayerSet()?.findByDate(localDate)?.getStart() ?: lhs.getZonedDateTimeOrNull("dateStart") ?: lhs.getZonedDateTime("date")
        val rhsStart: g_2 =
            rhs.getLayerSet()?.findByDate(localDate)?.getStart() ?: rhs.getZonedDateTimeOrNull("dateStart") ?: rhs.getZonedDateTime("date")
        return lhsStart.compareTo(rhsStart)
    }
}
