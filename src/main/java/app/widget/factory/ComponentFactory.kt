/*
 * Contract for building a ViewComponent from a Query, with an optional parent component.
 */
package app.widget.factory

import app.component.BaseComponent
import app.component.ViewComponent
import app.entity5.Query

interface ComponentFactory {

    fun create(obj: Query, parent: BaseComponent?): ViewComponent

}
