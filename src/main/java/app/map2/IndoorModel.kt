package app.map2

import app.media.MediaEntity

/**
 * If no rooms are built, initialRoom is the default IndoorRoom().
 */
class IndoorModel(val rooms: List<IndoorRoom>, val initialRoom: IndoorRoom, private val image: MediaEntity?)
