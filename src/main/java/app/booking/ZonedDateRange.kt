package app.booking

import ra0.f_2
import ra0.t_2
import app.entity5.Entity

/**
 * Range from an entity's dateStart to its dateEnd
 * @property start beginning of the range
 * @property end end of the range
 */
data class ZonedDateRange(
	val start: t_2,
	val end: t_2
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
	infix fun containsDate(date: f_2): Boolean =
		date <= this.end.K() && date >= this.start.K()
	
	/**
	 * Checks if the range is in one day
	 */
	fun isSingleDay(): Boolean =
		start.K() == end.K()
}
