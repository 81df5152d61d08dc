/*
 * Holds a list of ComponentFactory instances and answers create by building a component with each
 * one, then returning the first result.
 */
package app.widget.factory

import app.component.BaseComponent
import app.component.ViewComponent
import app.entity5.Query

object CompositeComponentFactory : ComponentFactory {

    /**
     * Factories are kept in the order they were registered, and that order decides which result
     * create returns. Duplicates are not filtered.
     */
    private val factories = ArrayList<ComponentFactory>()

    fun register(factory: ComponentFactory) {
        factories.add(factory)
    }

    // Every registered factory builds a component; the first one wins.
    override fun create(obj: Query, parent: BaseComponent?): ViewComponent {
        // map runs every factory before first() picks one. With no factories registered, first()
        // throws NoSuchElementException.
        return factories
                .map { it.create(obj, parent) }
                .first()
    }

}
