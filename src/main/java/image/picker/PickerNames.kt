package image.picker

// The pickers under the names their callers use.

/** Picks one image file with the camera or from the gallery (RxPaparazzo). */
typealias MediaFilePicker = DialogMediaPicker

typealias RxPaparazzoImagePicker = DialogMediaPicker

/** The menu-then-permission-then-pick flow over the image handlers. */
typealias MediaPicker = imagepick.MediaPicker
