/*
 * Sorts entities newest first by publicationDate, or by date when publicationDate is absent.
 */
package ui.sorting

import app.entity5.Entity
import java.util.Comparator

class PublicationDateComparator : Comparator<Entity> {
    override fun compare(lhs: Entity, rhs: Entity): Int {
        val lhsPublicationDate =
            lhs.getZonedDateTimeOrNull("publicationDate") ?: lhs.getZonedDateTime("date")
        val rhsPublicationDate =
            rhs.getZonedDateTimeOrNull("publicationDate") ?: rhs.getZonedDateTime("date")
        // Comparing right to left reverses the natural order, so later dates sort first.
        return rhsPublicationDate.compareTo(lhsPublicationDate)
    }
}
