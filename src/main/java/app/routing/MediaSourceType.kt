package app.routing

/**
 * Indicates origin type of image/media-file
 */
enum class MediaSourceType {
    /**
     * Media taken with the camera.
     */
    CAMERA,
    /**
     * Media chosen from existing files.
     */
    GALLERY,
}
