/*
 * A list view that groups entities with the given grouper function. When exactly one item is
 * submitted, it opens that item's content screen instead of showing a list.
 */
package app.ui.pager

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.action2.ActionFactory
import app.adapter.ModelItemAdapter
import app.agenda.ListComponent
import app.entity5.Entity
import app.event.list.BaseListItem
import app.launcher.ActivityLauncher
import app.list.component.ListViewComponent
import app.schedule.sections.EntityGroup
import app.schedule.sections.EntityGrouper

class GroupedListAdapter(listComponent: ListComponent,
                         grouper: (List<Entity>) -> List<EntityGroup>,
                         componentFactory: (List<Entity>) -> List<BaseListItem>,
                         decoratorsFactory: (Context, List<Entity>) -> List<RecyclerView.ItemDecoration>
):
    ListViewComponent(listComponent, EntityGrouper(grouper), componentFactory, decoratorsFactory) {

    override fun submitItems(items: List<ModelItemAdapter>) {
        // With one item, the entity's "name" is used as the title of the "content" template
        // action. Zero items or several items go to the normal list.
        if(items.size == 1) {
            // single() cannot throw here because the size was just checked to be 1.
            val entity = items.single().getModel().getEntity()
            ActivityLauncher.launch(ActionFactory.instance.templateAction(entity, entity.getString("name"), "content"), listComponent)
        }
        else {
            super.submitItems(items)
        }
    }
}
