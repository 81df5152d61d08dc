package app.calendar3

/** Keeps the device calendar in step with the user's schedule on the server. */
typealias MyScheduleSynchronizer = CalendarSync
