package summary

/** The entity's start and end date and time. */
typealias SummaryPart = app.place.PartialDateTimeIntervalView
