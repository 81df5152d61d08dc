package search2

import app.entity5.Entity

class SearchState(inputEntities: List<Entity> = ArrayList()) {

    val filterManager: FilterManager = FilterManager()

    /** The opener's top bar: update() tells it that what it shows (the user, say) has changed. */
    val toolbar = ToolbarUpdates()

    class ToolbarUpdates {
        val updates = io.reactivex.subjects.PublishSubject.create<Unit>()
        fun update() = updates.onNext(Unit)
    }

    val entities: MutableList<Entity> = mutableListOf()

    val entitiesSubject = io.reactivex.subjects.BehaviorSubject.create<List<Entity>>()
    val filteredEntitiesSubject = io.reactivex.subjects.PublishSubject.create<List<Entity>>()

    val querySubject = io.reactivex.subjects.PublishSubject.create<String>()

    // What a screen opened with this state as its input hands back to the screen that opened it:
    // the entities it changed or picked, and the choices it voted for.
    val events = io.reactivex.subjects.PublishSubject.create<List<Entity>>()
    private val voteSubject = io.reactivex.subjects.PublishSubject.create<String>()
    val votes: MutableList<String> = object : ArrayList<String>() {
        override fun add(element: String): Boolean = super.add(element).also { voteSubject.onNext(element) }
    }

    val resultEntitiesObs: io.reactivex.Observable<List<Entity>> get() = events
    val resultVoteObs: io.reactivex.Observable<String> get() = voteSubject
    fun observeEntities(): io.reactivex.Observable<List<Entity>> = events

    /** The held entities as a registry: removing drops them from entities and republishes the rest. */
    fun getRegistry(): Registry = Registry()

    inner class Registry {
        fun remove(removed: List<Entity>) {
            entities.removeAll(removed)
            entitiesSubject.onNext(entities)
        }
    }

    /**
     * Where a screen opened with this state saves the entities it changed (as repository or
     * dataStore): each replaces the held entity of the same type and id, or is added, and the
     * changed ones are handed back through events.
     */
    val repository: SearchState get() = this
    val dataStore: SearchState get() = this

    fun save(changed: List<Entity>) {
        changed.forEach { e ->
            val index = entities.indexOfFirst { it.type == e.type && it.id == e.id }
            if (index >= 0) entities[index] = e else entities.add(e)
        }
        entitiesSubject.onNext(entities)
        events.onNext(changed)
    }

    fun saveEntities(changed: List<Entity>) = save(changed)

    /** Where a picker hands back what was picked; the opener's goPick receives it through events. */
    val pickResults: PickResults get() = PickResults()

    inner class PickResults {
        fun dispatch(picked: List<Entity>) = events.onNext(picked)
    }

    init {
        // entities is its own list, so later edits to the caller's inputEntities do not reach it.
        entities.addAll(inputEntities)
        entitiesSubject.onNext(entities)
    }

}
