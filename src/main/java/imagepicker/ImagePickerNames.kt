package imagepicker

/** The image pickers, as the profile editor names them. */
typealias ImagePickerI = image.picker.ImagePickerI
