/*
 * Defines the four listener lists a player exposes, one each for position, duration, quality
 * options and error codes, plus a helper that adds to them.
 */
package app.video2

import app.act.player.PlayerData

interface ListenerSource {
    val positionListeners: MutableList<(Long) -> Unit>
    val durationListeners: MutableList<(PlayerData) -> Unit>
    val qualityListeners: MutableList<(List<String>) -> Unit>
    val errorListeners: MutableList<(Int) -> Unit>

    object ListenerHelper {
        // Each helper appends to the end of the matching list on the given source, so callers that
        // iterate with forEach invoke callbacks in the order they were added.
        fun addPositionListener(source: ListenerSource, listener: (Long) -> Unit) {
            source.positionListeners.add(listener)
        }

        fun addErrorListener(source: ListenerSource, listener: (Int) -> Unit) {
            source.errorListeners.add(listener)
        }

        fun addDurationListener(source: ListenerSource, listener: (PlayerData) -> Unit) {
            source.durationListeners.add(listener)
        }

        fun addQualityListener(source: ListenerSource, listener: (List<String>) -> Unit) {
            source.qualityListeners.add(listener)
        }
    }
}
