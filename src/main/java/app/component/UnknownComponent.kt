/*
 * Builds a placeholder view for a component, reports its id and type to the logger as an unknown
 * component, and shrinks the view to zero size.
 */
package app.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.entity5.EntryObject
import app.entity5.Query
import logging.Logger

class UnknownComponent(obj: EntryObject<*, *>, parent: BaseComponent?) :
    ViewComponent(obj, parent) {

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(ctx).inflate(
            R.layout.component_unknown,
            parent, false
        ).also {
            // Report the unknown component and collapse its view.
            val id = componentObject.id
            val type = componentObject.type
            // The exception is built only to be passed to the logger, not thrown.
            Logger.error(RuntimeException("Unknown component: id = $id, type = $type"))
            // Plain 0 by 0 layout params replace the inflated ones so the view takes up no room.
            it.layoutParams = ViewGroup.LayoutParams(0, 0)
            Logger.log("Unknown component: id = %d, type = %s", id, type)
        }
    }

    companion object {

        /** The companion, for callers that write UnknownComponent.Factory.create(). */
        val Factory get() = this

        fun create(): UnknownComponent {
            return UnknownComponent(
                createModel(),
                null
            )
        }

        /**
         * create() wraps an empty Query with no parent, so the result is the top of its own tree.
         */
        fun createModel() = Query()
    }
}
