package app.calendar6

/** The view of one calendar day, as the calendar header names it. */
typealias ZalveroDayViewContainer = CalendarDayViewHolder
