package app.core

/** The application root of the fire (broadcast) screens: its router and settings. */
typealias FireApplication = AppRoot
