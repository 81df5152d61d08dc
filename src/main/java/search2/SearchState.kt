package search2

import app.entity5.Entity

class SearchState(inputEntities: List<Entity> = ArrayList()) {

    val filterManager: FilterManager = FilterManager()

    val entities: MutableList<Entity> = mutableListOf()

    val entitiesSubject = io.reactivex.subjects.BehaviorSubject.create<List<Entity>>()
    val filteredEntitiesSubject = io.reactivex.subjects.PublishSubject.create<List<Entity>>()

    val querySubject = io.reactivex.subjects.PublishSubject.create<String>()

    init {
        // entities is its own list, so later edits to the caller's inputEntities do not reach it.
        entities.addAll(inputEntities)
        entitiesSubject.onNext(entities)
    }

}
