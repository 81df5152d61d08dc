package app.polls

/** The poll list (the results slider's name for it). */
typealias PollListComponent = PollSection
