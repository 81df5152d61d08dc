/*
 * Decides whether a component's content is required: a "forceToContent" param on the parent's
 * component object overrides the subclass's availability check.
 */
package content.base

import app.component.BaseComponent

abstract class ContentState<Parent : BaseComponent, Model>(
    protected val parent: Parent,
) {
    companion object
    private val forceToContent = parent.componentObject.hasParam("forceToContent")

    fun isContentRequired(): Boolean = forceToContent || isContentAvailable()

    abstract fun isContentAvailable(): Boolean
}
