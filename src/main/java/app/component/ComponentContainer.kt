package app.component

/** The parent a component is built into, as app.component's callers name it. */
typealias ComponentContainer = BaseComponent
