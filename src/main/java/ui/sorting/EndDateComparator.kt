package ui.sorting

import app.entity5.Entity
import ra0.f_2
import ra0.g_2
import java.util.Comparator

class EndDateComparator : Comparator<Entity> {
    private var localDate: f_2? = null

    override fun compare(lhs: Entity, rhs: Entity): Int {
        // The matching layer's end wins; otherwise dateEnd must be present. Earlier ends sort
        // first.
        val lhsEnd: g_2 =
            lhs.getLayerSet()?.findByDate(localDate)?.getEnd() ?: lhs.getZonedDateTime("dateEnd")
        val rhsEnd: g_2 =
            rhs.getLayerSet()?.findByDate(localDate)?.getEnd() ?: rhs.getZonedDateTime("dateEnd")
        return lhsEnd.compareTo(rhsEnd)
    }
}
