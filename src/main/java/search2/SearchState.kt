package search2

import app.entity5.Entity

class SearchState(inputEntities: List<Entity> = ArrayList()) {

    val filterManager: FilterManager = FilterManager()

    val entities: MutableList<Entity> = mutableListOf()

    val entitiesSubject = d50.a_2.v1<List<Entity>>()
    val filteredEntitiesSubject = d50.c_2.v1<List<Entity>>()

    val querySubject = d50.c_2.v1<String>()

    init {
        // entities is its own list, so later edits to the caller's inputEntities do not reach it.
        entities.addAll(inputEntities)
        entitiesSubject.d(entities)
    }

}
