package app.util

import app.util2.isBeforeNow as isPast
import app.util2.localDateToDate as toDate
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import java.util.Date

/** The start of the day, as a Date. */
fun localDateToDate(date: LocalDate): Date = date.toDate()

/** True when the moment has already passed. */
fun isBeforeNow(dateTime: LocalDateTime): Boolean = dateTime.isPast()
