package listitem

/** A hook of a list's rows (click, text change), as the social links list names them. */
typealias ListItem<Item> = com.mikepenz.fastadapter.listeners.EventHook<Item>
