package app.state

/** An observable text that layouts bind to. */
typealias ComposeText = ItemModel<CharSequence>
