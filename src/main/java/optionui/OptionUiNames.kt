package optionui

/** The list row of one option. */
typealias OptionItem = options.ui.OptionItem
