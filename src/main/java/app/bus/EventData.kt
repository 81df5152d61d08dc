package app.bus

/** An event dispatched through the components. */
typealias EventData = app.attach.Event
