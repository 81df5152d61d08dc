/*
 * Text component whose createExtraDisplay returns null for every model, so no extra display
 * adapter is supplied.
 */
package app.component

import app.entity5.Entity
import app.entity5.Query
import textcomponents.TextComponent
import app.ui.list.BaseItemAdapter

open class PlainScreen(component: Query, parent: BaseComponent?) : TextComponent(component, parent) {

    override fun createExtraDisplay(model: Entity?): BaseItemAdapter<*>? {
        return null
    }

}
