package app.booking

import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import app.entity5.Entity

/**
 * Range from an entity's dateStart to its dateEnd
 * @property start beginning of the range
 * @property end end of the range
 */
data class ZonedDateRange(
	val start: ZonedDateTime,
	val end: ZonedDateTime
)
{
	/**
	 * Both ends are read from the entity's dateStart and dateEnd; nothing here checks that start
	 * precedes end.
	 */
	constructor(entity: Entity) : this(
		entity.getOffsetDateTime("dateStart"),
		entity.getOffsetDateTime("dateEnd")
	)
	
	/**
	 * Checks if the given [date] lies within the days of the range, both ends included
	 * @param date day to check
	 */
	infix fun containsDate(date: LocalDate): Boolean =
		date <= this.end.toLocalDate() && date >= this.start.toLocalDate()
	
	/**
	 * Checks if the range is in one day
	 */
	fun isSingleDay(): Boolean =
		start.toLocalDate() == end.toLocalDate()
}
