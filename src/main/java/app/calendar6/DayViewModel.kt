package app.calendar6

import app.launcher.ActivityLauncher
import app.entity5.Entity
import app.events.ListEventVm
import org.threeten.bp.LocalDate
import app.util2.isToday
import meetinglist.MeetingParticipation

/**
 * The model for a calendar day view.
 *
 * @property date The date to show.
 * @property events The user events on this date.
 * @property otherMonth True if this date does *not* match the current month.
 * @property selected True if the date is selected by the user.
 */
class DayViewModel(
  @get:JvmName("dateValue") val date: LocalDate,
  @get:JvmName("eventsValue") val events: List<Entity>,
  private val otherMonth: Boolean,
  private var selected: Boolean
) {

  /**
   * "(f)" appears when at least one event matches the user.
   */
  override fun toString() =
    listOfNotNull(
      date,
      "events=${events.size}",
      if (hasEvents()) "(f)" else null,
      if (selected) "selected" else null
    ).joinToString(" ")

  /**
   * Value equality over all four fields, so setSelected changes both equality and hash. Instances
   * kept in hashed collections must not be toggled.
   */
  override fun equals(other: Any?) =
    if (this === other) true
    else if (other !is DayViewModel) false
    else date == other.date &&
      events == other.events &&
      otherMonth == other.otherMonth &&
      selected == other.selected

  /**
   * Combines the same fields as equals with 31 as the multiplier, so equal objects hash equally.
   */
  override fun hashCode() =
    ((((date.hashCode() * 31 + events.hashCode()) * 31) +
      (if (otherMonth) 1 else 0)) * 31 + (if (selected) 1 else 0))

  /**
   * Events count if launchable or the user has a role. Meetings count only if the user
   * participates.
   */
  private fun hasMatchingEvent(event: Entity): Boolean {
    return when (event.getType()) {
      "event" ->
        ActivityLauncher.canLaunch(event) ||
          ListEventVm.FACTORY.hasUserRole(event)
      "meeting" ->
        MeetingParticipation.instance.isParticipating(event)
      else ->
        ActivityLauncher.canLaunch(event)
    }
  }

  fun getDate() = date

  fun getEvents() = events

  fun isOtherMonth() = otherMonth

  /**
   * True only if some event matches the user, which is stricter than getEvents().isNotEmpty().
   */
  fun hasEvents(): Boolean {
    return events.any { event -> hasMatchingEvent(event) }
  }

  fun isSelected() = selected

  /**
   * Holiday here means the date is today.
   */
  fun isHoliday(): Boolean {
    return date.isToday()
  }

  fun setSelected(selected: Boolean) {
    this.selected = selected
  }
}
