package app.viewmodel

/** A text field's observable value in a form's view model. */
typealias ModelSource = app.state.ItemModel<String>
