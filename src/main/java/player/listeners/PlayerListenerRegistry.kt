/*
 * Backs the ListenerRegistry getters with five HashSet fields and wraps the Registration helpers
 * as instance methods, so both routes edit the same sets. A separate set of Int callbacks is
 * reachable under two names.
 */
package player.listeners

class PlayerListenerRegistry : ListenerRegistry {

    /**
     * JvmField exposes each set as a plain Java field, so Java code can edit it directly and skip
     * the add and remove methods. A HashSet keeps no insertion order, so listeners are iterated in
     * no fixed order.
     */
    @JvmField val stateListeners: MutableSet<StateListener> = HashSet()
    @JvmField val positionListeners: MutableSet<PositionListener> = HashSet()
    @JvmField val errorListeners: MutableSet<ErrorListener> = HashSet()
    @JvmField val playingListeners: MutableSet<PlayingListener> = HashSet()
    @JvmField val tracksListeners: MutableSet<TracksListener> = HashSet()
    /**
     * visibilityListeners returns this very set, so a callback added under either name is seen
     * under both.
     */
    val eventCallbacks: MutableSet<(Int) -> Unit> = HashSet()

    /** The callbacks told when the player's controls show or hide (the view visibility). */
    val visibilityListeners: MutableSet<(Int) -> Unit> get() = eventCallbacks

    override fun getErrorListeners(): MutableSet<ErrorListener> {
        return errorListeners
    }

    override fun getPlayingListeners(): MutableSet<PlayingListener> {
        return playingListeners
    }

    override fun getPositionListeners(): MutableSet<PositionListener> {
        return positionListeners
    }

    override fun getStateListeners(): MutableSet<StateListener> {
        return stateListeners
    }

    override fun getTracksListeners(): MutableSet<TracksListener> {
        return tracksListeners
    }

    /**
     * Delegates to the Registration helper, which reaches errorListeners through
     * getErrorListeners.
     */
    fun addErrorListener(listener: ErrorListener) {
        ListenerRegistry.Registration.addErrorListener(this, listener)
    }

    fun addPlayingListener(listener: PlayingListener) {
        ListenerRegistry.Registration.addPlayingListener(this, listener)
    }

    fun addPositionListener(listener: PositionListener) {
        ListenerRegistry.Registration.addPositionListener(this, listener)
    }

    fun addStateListener(listener: StateListener) {
        ListenerRegistry.Registration.addStateListener(this, listener)
    }

    fun addTracksListener(listener: TracksListener) {
        ListenerRegistry.Registration.addTracksListener(this, listener)
    }

    fun removePlayingListener(listener: PlayingListener) {
        ListenerRegistry.Registration.removePlayingListener(this, listener)
    }

    fun removePositionListener(listener: PositionListener) {
        ListenerRegistry.Registration.removePositionListener(this, listener)
    }

    fun removeStateListener(listener: StateListener) {
        ListenerRegistry.Registration.removeStateListener(this, listener)
    }
}
