package media

/** The pager of an entity's images. */
typealias ImagePart = gallery.ImageSliderSection
