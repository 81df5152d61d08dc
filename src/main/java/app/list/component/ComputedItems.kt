package app.list.component

import app.component.BaseComponent
import app.entity5.Entity
import app.event.list.BaseListItem

/**
 * What one list update shows: the entities it was made from, their item components, and the
 * footer components below them.
 */
data class ComputedItems(
    val entities: List<Entity>,
    val components: List<BaseListItem>,
    val footers: List<BaseComponent> = emptyList()
)
