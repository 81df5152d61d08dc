package app.component

/** The parent a list item is built into. */
typealias IComponentParent = BaseComponent
