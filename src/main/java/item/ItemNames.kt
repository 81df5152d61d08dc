package item

/** A list row over a model, with its view holder. */
typealias ModelItem<M, VH> = app.recycler.ModelItem<M, VH>
