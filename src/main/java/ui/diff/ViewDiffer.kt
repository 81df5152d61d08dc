package ui.diff

import app.component.ViewComponent
import app.instance.diff.EntityDiff

/**
 * Responsible for classifying the diff action for a given view component.
 */
open class ViewDiffer<Component : ViewComponent>(component: Component) : ComponentHolder<Component>(component) {
    /**
     * Default for plain view components: no diff ever changes them, so subclasses override this.
     */
    open fun classifyDiff(diff: EntityDiff): DiffAction {
        return DiffAction.NOTHING
    }
}
