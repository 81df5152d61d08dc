package mediaoptions

/** How a picked image is to be treated; a pick with these options keeps the image as it is. */
class ImageOptions

/** How a picked video is to be treated; a pick with these options keeps the video as it is. */
class VideoOptions
