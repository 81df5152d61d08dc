package app.collection

/** A list component's model flow: the source of its entities. */
typealias ModelFlow = CollectionSource
