package app.layoutitem

import app.adapter.ModelItemAdapter

/**
 * A row of an entity list as the list view shows it.
 */
typealias LayoutitemList = ModelItemAdapter
