/*
 * Declares getters for five listener sets, and a Registration object whose static helpers add to
 * or remove from the sets those getters return. The helpers only take effect if each getter
 * returns the live set rather than a copy.
 */
package player.listeners

interface ListenerRegistry {

    fun getErrorListeners(): MutableSet<ErrorListener>

    fun getPlayingListeners(): MutableSet<PlayingListener>

    fun getPositionListeners(): MutableSet<PositionListener>

    fun getStateListeners(): MutableSet<StateListener>

    fun getTracksListeners(): MutableSet<TracksListener>

    object Registration {
        // JvmStatic lets Java callers use Registration.addErrorListener directly, instead of going
        // through the INSTANCE field.
        @JvmStatic
        fun addErrorListener(registry: ListenerRegistry, listener: ErrorListener) {
            // A listener equal to one already in the set is ignored, so it is not held twice.
            registry.getErrorListeners().add(listener)
        }

        @JvmStatic
        fun addPlayingListener(registry: ListenerRegistry, listener: PlayingListener) {
            registry.getPlayingListeners().add(listener)
        }

        @JvmStatic
        fun addPositionListener(registry: ListenerRegistry, listener: PositionListener) {
            registry.getPositionListeners().add(listener)
        }

        @JvmStatic
        fun addStateListener(registry: ListenerRegistry, listener: StateListener) {
            registry.getStateListeners().add(listener)
        }

        @JvmStatic
        fun addTracksListener(registry: ListenerRegistry, listener: TracksListener) {
            registry.getTracksListeners().add(listener)
        }

        @JvmStatic
        fun removePlayingListener(registry: ListenerRegistry, listener: PlayingListener) {
            // Removing a listener that is not present does nothing.
            registry.getPlayingListeners().remove(listener)
        }

        @JvmStatic
        fun removePositionListener(registry: ListenerRegistry, listener: PositionListener) {
            registry.getPositionListeners().remove(listener)
        }

        @JvmStatic
        fun removeStateListener(registry: ListenerRegistry, listener: StateListener) {
            registry.getStateListeners().remove(listener)
        }
    }
}
