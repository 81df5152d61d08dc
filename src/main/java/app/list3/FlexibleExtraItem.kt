package app.list3

import com.mikepenz.fastadapter.listeners.LongClickEventHook

/**
 * A long-click hook that an item adds to the list it is shown in.
 */
typealias FlexibleExtraItem<Item> = LongClickEventHook<Item>
