package modelflow

import app.entity5.Entity

/** A list component's source of entities. */
typealias ModelFlow = app.collection.CollectionSource

/** Turns each loaded entity into what the list shows of it. */
fun interface EntityMapper<R> {
    fun map(entity: Entity): R
}

/** A model flow that loads page by page and maps each page through its mapper. */
interface PagedModelFlow {
    fun setMapper(mapper: EntityMapper<*>)
}
