package image.picker

/** The user chose to remove the current image instead of picking one. */
object ImageRemoveResult : PickResult()
