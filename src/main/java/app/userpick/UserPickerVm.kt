package app.userpick

/** The user picker dialog's content: search, selection and the ready button. */
typealias UserPickerVm = SelectionPickerController
