package app.component

/**
 * The screen component of app.component's callers: the root component of a screen, bound to its
 * ScreenActivity.
 */
typealias ScreenComponentBase = app.screen.ScreenComponent
