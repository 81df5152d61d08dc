package app.timer

/** The countdown component ("timeCounter"): its view mode picks the counter to show. */
typealias TimeCounterComponent = viewmode.ViewModeItem
