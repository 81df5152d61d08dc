package grouppicker

/** The group picker (search, group list with checkboxes, ready button), as the picker dialog names it. */
typealias GroupPickerVm = ui.picker2.PickerView
