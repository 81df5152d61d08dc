/*
 * Base for components whose componentObject is a Query, exposing that Query as params and naming
 * its type in toString.
 */
package app.component

import app.entity5.EntryObject
import app.entity5.Query

open class ViewComponent(obj: EntryObject<*,*>, parent: BaseComponent?) : BaseComponent(obj, parent) {

    /**
     * Returns component Params
     * @see BaseComponent.componentObject
     */
    val params: Query
        get() = componentObject as Query

    /**
     * Goes through params, so it throws ClassCastException when componentObject is not a Query.
     */
    override fun toString(): String {
        return "ViewComponent type=" + params.type
    }
}
