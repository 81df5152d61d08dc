// Stand-in for CalendarView 1.x's helpers (com.kizitonwose.calendarview.utils), not served here.
package com.kizitonwose.calendarview.utils

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

val LocalDate.yearMonth: YearMonth
    get() = YearMonth.of(year, month)
