package broadcast.live

/** The broadcast now on air, as the live panel titles it. */
class CurrentEvent(val eventName: String)
