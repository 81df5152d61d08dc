package app.dialog2

import app.map2.RoomPlaces

/**
 * Default room callback that takes a picked room and ignores it, so the listener can be called
 * without a null check.
 */
internal object NoOpRoomListener : (RoomPlaces) -> Unit {
    override fun invoke(room: RoomPlaces) {
        onRoomPicked(room)
    }

    fun onRoomPicked(room: RoomPlaces) {}
}
