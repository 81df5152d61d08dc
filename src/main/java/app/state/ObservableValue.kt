package app.state

/** An observable value of any type; the same as [ItemModel]. */
typealias ObservableValue<T> = ItemModel<T>
