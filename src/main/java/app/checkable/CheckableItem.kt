package app.checkable

/** A selectable choice shown as a check box. */
typealias CheckableItem = poll2.PollChoiceItem
