package state

/** The screen's observable state (landscape or not). */
typealias ScreenState = app.state.ComposeState
