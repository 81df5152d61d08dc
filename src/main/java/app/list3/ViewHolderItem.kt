package app.list3

/**
 * An item of a FastAdapter list that inflates its own layout and binds into a view holder of
 * type VH.
 */
typealias ViewHolderItem<VH> = com.mikepenz.fastadapter.items.AbstractItem<VH>
