package app.list3

import app.recycler.ModelItem

/**
 * Any item of a model-backed list.
 */
typealias ListItem = ModelItem<*, *>
