package app.data

/** An observable text that layouts bind to. */
typealias FireDataModel = app.text.ItemModel
