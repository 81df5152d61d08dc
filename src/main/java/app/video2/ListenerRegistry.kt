/*
 * Holds the four listener lists, all starting empty, and adds callbacks through
 * ListenerSource.ListenerHelper, which appends to this object's own lists.
 */
package app.video2

import app.act.player.PlayerData
import app.video2.ListenerSource.ListenerHelper

class ListenerRegistry : ListenerSource {
    /**
     * These are plain lists, so adding the same lambda twice makes it fire twice.
     */
    override val positionListeners: MutableList<(Long) -> Unit> = mutableListOf()
    override val durationListeners: MutableList<(PlayerData) -> Unit> = mutableListOf()
    override val qualityListeners: MutableList<(List<String>) -> Unit> = mutableListOf()
    override val errorListeners: MutableList<(Int) -> Unit> = mutableListOf()

    fun addPositionListener(listener: (Long) -> Unit) {
        ListenerHelper.addPositionListener(this, listener)
    }

    fun addErrorListener(listener: (Int) -> Unit) {
        ListenerHelper.addErrorListener(this, listener)
    }

    fun addDurationListener(listener: (PlayerData) -> Unit) {
        ListenerHelper.addDurationListener(this, listener)
    }

    fun addQualityListener(listener: (List<String>) -> Unit) {
        ListenerHelper.addQualityListener(this, listener)
    }
}
