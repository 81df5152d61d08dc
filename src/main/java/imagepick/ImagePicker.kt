package imagepick

/** Camera and gallery images (MediaPicker's cameraImages and galleryImages). */
typealias ImagePicker = MediaPicker
