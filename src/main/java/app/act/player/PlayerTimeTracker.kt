/*
 * Tracks playback position in millis with a saved copy, plus a part offset of its position seconds
 * times 1000.
 */
package app.act.player

import app.model3.Marker

class PlayerTimeTracker(actPart: Marker?) {
    private val offsetMillis: Long
    var position: Long = 0
    private var savedPosition: Long = 0

    fun savePosition() {
        savedPosition = position
    }

    fun getTotalMillis(): Long = offsetMillis + position

    init {
        offsetMillis = if (actPart == null) 0 else actPart.position * 1000L
    }
}
