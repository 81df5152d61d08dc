/*
 * Schedule option reported while the right-now checkbox is checked.
 */
package app.schedule2

object NowSchedule : ScheduleOption()
