package app.state

/** The app-wide navigation state: the menu style and the events sent to the open screens. */
typealias AppState = app.session.ActivityNavigator
