/*
 * Shows the same list as ListComponent inside the component_list_wrap layout.
 */
package app.agenda

import app.component.BaseComponent
import app.entity5.Query
import app.res.LayoutIds

open class ListWrapComponent(
        obj: Query,
        parent: BaseComponent?
) : ListComponent(obj, parent) {

    override val layoutResId: Int
        get() = LayoutIds.component_list_wrap
}
