/*
 * Lists grouped entities but sends the user elsewhere when the result has fewer than two entries.
 * It reads the parent's name and its topbar and footer components, then uses them to launch a
 * section-replacing action.
 */
package list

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
import app.screen.ScreenComponent

class GroupedListAdapter(
    listComponent: ListComponent, grouper: (List<Entity>) -> List<EntityGroup>,
    componentFactory: (List<Entity>) -> List<BaseListItem>,
    decoratorsFactory: (Context, List<Entity>) -> List<RecyclerView.ItemDecoration>,
) : ListViewComponent(
    listComponent, EntityGrouper(grouper), componentFactory, decoratorsFactory,
) {

    override fun submitItems(items: List<ModelItemAdapter>) {
        val parent = listComponent.parentComponent

        // The name is null when there is no parent, or when its component object has no "name".
        val name = if (parent != null) parent.componentObject?.getStringOrNull("name") else null

        // The topbar and footer are only looked up when the parent is a ScreenComponent, and are
        // null otherwise.
        val topbar =
            if (parent is ScreenComponent) parent.screenComponent.findComponentOfType("topbar") else null
        val footer =
            if (parent is ScreenComponent) parent.screenComponent.findComponentOfType("footer") else null

        // An empty list or a single entry replaces the section instead of being listed.
        when (items.size) {
            // With no items, the section is replaced without an id or type, and the "listIds"
            // parameter is split on colons with non-numbers dropped. For example, "3:x:7" becomes
            // [3, 7].
            0 -> return ActivityLauncher.launch(ActionFactory.replaceSectionAction(null, null, name, topbar, footer, listComponent.params.getStringOrNull("listIds")?.split(":")?.mapNotNull { it.toIntOrNull() }), context)

            1 -> {
                // With one item, its own object id and type decide what replaces the section.
                val obj = items[0].model.componentObject
                return ActivityLauncher.launch(
                    ActionFactory.replaceSectionAction(
                        obj.id,
                        obj.type,
                        name,
                        topbar,
                        footer
                    ),
                    context
                )
            }
        }

        // Only lists with two or more items reach the normal submission.
        super.submitItems(items)
    }

}
