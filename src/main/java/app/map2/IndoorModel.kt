package app.map2

import app.media.MediaEntity

/**
 * If no rooms are built, initialRoom is the default RoomPlaces().
 */
class IndoorModel(val rooms: List<RoomPlaces>, val initialRoom: RoomPlaces, private val image: MediaEntity?)
