// Stand-in for CalendarView 1.x's model (com.kizitonwose.calendarview.model), not served here: a day,
// whose month it belongs to, a month's page of weeks, and the layout options.
package com.kizitonwose.calendarview.model

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

data class CalendarDay(val date: LocalDate, val owner: DayOwner)

/** One page: [weekDays] are the rows of this page; a month split over pages has [indexInSameMonth] 0, 1, ... */
class CalendarMonth(
    val yearMonth: YearMonth,
    val weekDays: List<List<CalendarDay>>,
    private val indexInSameMonth: Int,
)

/** Whether the first row is filled with days of the month before. */
enum class InDateStyle { ALL_MONTHS }

/** END_OF_GRID fills the rows up to the page's row count with days of the month after. */
enum class OutDateStyle { END_OF_GRID }

enum class ScrollMode { PAGED }
