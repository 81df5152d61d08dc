/*
 * Keeps entities that occur on one calendar date, taken from the "value" param as epoch seconds. A
 * section passes if any related event or contest passes, or by its own dates when it has none. The
 * factory turns a date into the epoch seconds of its local midnight and stores that as the param.
 */
package app.filter4

import app.entity5.Entity
import app.events2.EventOverlap
import app.model2.Setting
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

class DateEqualFilter(model: Setting? = null) : EntityFilter(model, TYPE) {

  /**
   * Lazy, so the param is read and converted only on first use, and later changes to "value" are
   * not seen.
   */
  private val dateValue by lazy { zonedDateTimeParam("value").toLocalDate() }
  val date: LocalDate get() = dateValue

  private fun matchesDate(event: Entity, date: LocalDate): Boolean {
    return when (event.isType("section")) {
      true  -> matchesSection(event, date)
      false -> EventOverlap.occursOnDate(event, date)
    }
  }

  private fun matchesSection(section: Entity, date: LocalDate): Boolean {
    val events = section.getRelatedByTypes("event", "contest")

    return when (events.isEmpty()) {
      true  -> EventOverlap.occursOnDate(section, date)
      false -> events.any { matchesDate(it, date) }
    }
  }

  override fun filterEntities(entities: List<Entity>) = entities.filter { matchesDate(it, date) }

  override fun toString() = date.toString()

  companion object DateEqualFilterFactory {
    fun forDate(date: LocalDate) = create(date)
    // The factory under the name the callers use
    val FACTORY get() = this

    private const val TYPE = "date_equal"

    fun create(date: LocalDate): DateEqualFilter {
      // start of the day in the system time zone, as epoch seconds
      val dateTime = LocalDateTime.of(date, LocalTime.MIDNIGHT)
      // The offset comes from the system zone's rules at that local date and time.
      val instant = dateTime.toInstant(ZoneId.systemDefault().rules.getOffset(dateTime)).epochSecond
      return DateEqualFilter.createFromSeconds(instant)
    }

    fun createFromSeconds(seconds: Long) = DateEqualFilter().apply {
      putParam("value", seconds)
    }
  }
}
