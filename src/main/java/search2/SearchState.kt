package search2

import app.entity5.Entity

class SearchState(inputEntities: List<Entity> = ArrayList()) {

    val filterManager: FilterManager = FilterManager()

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

    init {
        // entities is its own list, so later edits to the caller's inputEntities do not reach it.
        entities.addAll(inputEntities)
        entitiesSubject.onNext(entities)
    }

}
