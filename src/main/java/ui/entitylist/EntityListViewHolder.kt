/*
 * Exposes an EventListView's root and list as a ListContainer with two empty lists, keeping its
 * list view flow alongside.
 */
package ui.entitylist

import app.agenda.EventListView
import app.list.component.ListViewComponent
import list2.ListContainer

class EntityListViewHolder(
    private val listVh: EventListView,
    private val listViewFlow: ListViewComponent
) : ListContainer(
    root = listVh.root,
    list = listVh.list,
    emptyList(),
    emptyList(),
)
