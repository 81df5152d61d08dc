package app.text

/** The text form of the observable item model, as most layouts bind it. */
typealias ItemModel = app.state.ItemModel<String>
