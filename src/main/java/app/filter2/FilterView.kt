package app.filter2

/** The filter panel view, as its presenter names it. */
typealias FilterView = FilterPanelHolder
