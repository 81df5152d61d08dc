/*
 * Sealed base of the choices DateSchedulePicker reports: NowSchedule, Dated or NoSchedule.
 */
package app.schedule2

sealed class ScheduleOption
