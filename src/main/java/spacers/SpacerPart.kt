package spacers

/** The divider between the parts of a list. */
typealias SpacerPart = app.ui.divider.DividerController
