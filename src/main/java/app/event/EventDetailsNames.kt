package app.event

/** The event screen ("event" component), under the names its callers give it. */
typealias EventDetailComponent = EventDetailsComponent
typealias EventDetailsScreen = EventDetailsComponent
typealias EventScreen = EventDetailsComponent
typealias EventComponent = EventDetailsComponent
typealias EventFragment = EventDetailsComponent
