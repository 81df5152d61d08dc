package ui.diff

import app.component.BaseComponent

/**
 * Base class for objects that hold a component.
 */
abstract class ComponentHolder<Component : BaseComponent>(val component: Component)
