/*
 * Turns list data into list item views: subclasses map a Query to a BaseListItem, and create wraps
 * a plain Entity first.
 */
package app.component.factory

import app.component.BaseComponent
import app.entity5.Entity
import app.entity5.Query
import app.event.list.BaseListItem

abstract class ComponentFactory {
    abstract fun createComponent(compObj: Query, parent: BaseComponent?): BaseListItem

    fun create(e: Entity, parent: BaseComponent): BaseListItem {
        return createComponent(Query(e), parent)
    }
}
