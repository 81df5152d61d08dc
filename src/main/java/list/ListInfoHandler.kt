package list

/** The synopsis list with its header and status rows (load more, error, empty, progress). */
typealias ListInfoHandler = app.list2.ItemListManager
