package app.divider

/** The divider between the sections of a section list. */
typealias DividerSection = app.ui.divider.DividerController
