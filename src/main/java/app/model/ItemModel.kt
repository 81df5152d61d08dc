package app.model

/** An observable text that layouts bind to (a title, a countdown ...); Java code reads it as a String. */
open class ItemModel(initialValue: String? = null) : app.state.ItemModel<String>(initialValue)
