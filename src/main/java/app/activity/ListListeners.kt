package app.activity

/**
 * Passed to ActivityPanelBinder.bind to have the comment list pane created; the pane is left out
 * when none is given.
 */
class ListListeners

typealias ListRowFactory = ListListeners
typealias ListController = ListListeners
