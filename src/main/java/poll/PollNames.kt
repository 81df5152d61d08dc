package poll

/** The stage of the application's event (pre-production, production, post-production). */
typealias AppEnvironment = Stage
