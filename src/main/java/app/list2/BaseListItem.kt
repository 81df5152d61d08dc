package app.list2

import list2.ListContainer

/**
 * A list part of a screen whose view shows only for data it accepts.
 */
abstract class BaseListItem<Data, View : ListContainer> : list2.BaseListItem<Data, View>() {

    /** Whether the part shows for this data; every value is accepted unless a subclass says no. */
    open fun accepts(data: Data): Boolean = true

    override fun isDisplayable(data: Data): Boolean = accepts(data)
}
