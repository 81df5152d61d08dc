/*
 * A synopsis list that builds each row as a user component through ComponentFactory, one per item
 * query.
 */
package app.listing

import app.component.BaseComponent
import app.component.SynopsisListFragment
import app.entity5.Query
import app.event.list.BaseListItem
import app.session.ComponentFactory

class SimpleItemList(obj: Query, parent: BaseComponent?) : SynopsisListFragment(obj, parent) {
    override fun createComponent(itemObj: Query): BaseListItem {
        return ComponentFactory.createUserComponent(itemObj, this)
    }
}
