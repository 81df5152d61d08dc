package ui.entitylist

import app.agenda.ListComponent

/**
 * The type of the list's component object, as hasType/findComponent match it. Null clears it, so a
 * list embedded in an adapter is not taken for a screen's own "list" component.
 */
internal var ListComponent.type: String?
    get() = componentObject.type.ifEmpty { null }
    set(value) {
        componentObject.type = value ?: ""
    }
