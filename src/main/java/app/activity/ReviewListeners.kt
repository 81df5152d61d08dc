package app.activity

/**
 * Passed to ActivityPanelBinder.bind to have the review (card) pane created; the pane is left out
 * when none is given.
 */
class ReviewListeners

typealias ReviewSection = ReviewListeners
