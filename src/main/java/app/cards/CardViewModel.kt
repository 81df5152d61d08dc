package app.cards

/** The model of a dialog card: what DialogBuilder binds into it. */
typealias CardViewModel = app.dialog3.DialogBuilder
