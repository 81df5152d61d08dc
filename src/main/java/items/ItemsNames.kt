package items

/** A row of a list built with the fast adapter, as the section providers name it. */
typealias ListItem<VH> = com.mikepenz.fastadapter.items.AbstractItem<VH>
