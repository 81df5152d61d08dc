/*
 * Base for players that keeps the start position and clip length for subclasses and sends every
 * listener list and add call to one private ListenerRegistry. The list properties return the
 * registry's own mutable lists. Subclasses fire callbacks by iterating those lists, so callbacks
 * added here and callbacks added to the lists directly end up in the same storage.
 */
package app.video2

import app.act.player.PlayerData

abstract class BasePlayer(
    protected val positionSeconds: Long?,
    protected val lengthSeconds: Long?,
) : VideoPlayer, ListenerSource {

    private val listeners = ListenerRegistry()

    override val positionListeners: MutableList<(Long) -> Unit>
        get() = listeners.positionListeners

    override val durationListeners: MutableList<(PlayerData) -> Unit>
        get() = listeners.durationListeners

    override val qualityListeners: MutableList<(List<String>) -> Unit>
        get() = listeners.qualityListeners

    override val errorListeners: MutableList<(Int) -> Unit>
        get() = listeners.errorListeners

    fun addPositionListener(listener: (Long) -> Unit) {
        listeners.addPositionListener(listener)
    }

    fun addErrorListener(listener: (Int) -> Unit) {
        listeners.addErrorListener(listener)
    }

    fun addDurationListener(listener: (PlayerData) -> Unit) {
        listeners.addDurationListener(listener)
    }

    fun addQualityListener(listener: (List<String>) -> Unit) {
        listeners.addQualityListener(listener)
    }
}
