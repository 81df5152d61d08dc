package app.ui.text

/** The title of a section: bold, dark, 16sp. */
typealias SectionTitleStyle = ui.text.BoldTextStyle
