package app.filter

/** A filter of a list (for example its time filter), as the list code names it. */
typealias FilterObject = app.filter4.EntityFilter
