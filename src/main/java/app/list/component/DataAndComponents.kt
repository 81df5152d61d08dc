package app.list.component

import app.entity5.Entity
import app.event.list.BaseListItem

/**
 * The entities of one list update and the item components made from them.
 */
data class DataAndComponents(
    val entities: List<Entity>,
    val components: List<BaseListItem>
)
