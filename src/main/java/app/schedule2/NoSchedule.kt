/*
 * Schedule option reported when neither right now nor a date is chosen.
 */
package app.schedule2

object NoSchedule : ScheduleOption()
