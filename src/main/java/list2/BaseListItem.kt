/*
 * Narrows BindableItem so its view must be a ListContainer.
 */
package list2

import app.ui.base.BindableItem

abstract class BaseListItem<Data, View : ListContainer> : BindableItem<Data, View>()
