package app.eventbus

/** A component event (type and data), as some screens name it. */
typealias Event2 = app.attach.Event
