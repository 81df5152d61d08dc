/*
 * Routes each comparison to the start-date, end-date or publication-date comparator selected by
 * the sortParam string. All three comparators are created up front and reused.
 */
package sort

import app.entity5.Entity
import ui.sorting.EndDateComparator
import ui.sorting.PublicationDateComparator
import ui.sorting.StartDateComparator

/**
 * Обобщение разных способов сортировать по разным типам дат
 *
 * @param sortParam параметр, отвечающий за тип сортировки (StartDate, EndDateComparator, PublicationDateComparator)
 */
class PublicationSorterChain(private val sortParam: String) : Comparator<Entity> {
    private val dateSorter = StartDateComparator()
    private val dateEndSorter = EndDateComparator()
    private val publicationDateSorter = PublicationDateComparator()

    override fun compare(lhs: Entity, rhs: Entity): Int {
        timber.log.Timber.tag("====").d("sortParam = $sortParam")
        // "date" and "dateStart" both sort by start date. Any other value makes every pair equal,
        // so a wrapping SortObject falls through to its next sorter.
        return when (sortParam) {
            "date",
            "dateStart" -> dateSorter.compare(lhs, rhs)
            "dateEnd" -> dateEndSorter.compare(lhs, rhs)
            "publicationDate" -> publicationDateSorter.compare(lhs, rhs)
            else -> 0
        }
    }

    override fun toString(): String {
        return "Сортировать по дате ($sortParam)"
    }
}
