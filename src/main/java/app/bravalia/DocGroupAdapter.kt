/*
 * Shows an event entity's documents, grouped by name, as a list entry that holds its own nested
 * RecyclerView. loadEntity groups the entity's documents and binds the result. accepts limits the
 * entry to events with at least one group. bind hands the groups to the DocGroupFastAdapter view
 * holder, whose rows send clicks to DocGroupClickHook.
 */
package app.bravalia

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.entity5.Entity
import app.events2.groupDocumentsByName
import app.list2.BaseListItem
import list2.ListContainer
import app.recycler.ModelItem
import app.user.menu.EventOptionsProvider
import com.mikepenz.fastadapter.adapters.ItemAdapter

class DocGroupAdapter(
  private val activity: AppCompatActivity
) : BaseListItem<
    DocGroupData,
    DocGroupFastAdapter>() {

  override fun createViewHolder(
    ctx: Context,
    parent: ViewGroup?
  ): DocGroupFastAdapter {
    // Each view holder gets its own RecyclerView and item adapter, and a click hook tied to the
    // host activity.
    val data = ListContainer.createRecyclerView(ctx)
    val store = ItemAdapter<ModelItem<*, *>>()
    val click = DocGroupClickHook(activity)
    return DocGroupFastAdapter(data, store, listOf(click))
  }

  override fun accepts(data: DocGroupData): Boolean {
    // Requires both an event entity and at least one document group.
    return EventOptionsProvider.isEvent(data.e) && data.groups.isNotEmpty()
  }

  override fun bind(data: DocGroupData) {
    super.bind(data)
    // The safe call skips the update when no view holder has been created yet.
    viewHolder?.setGroupedAssets(
        data.groups
    )
  }

  fun loadEntity(entity: Entity) {
    bind(
        DocGroupData(
            e = entity,
            groups = entity.groupDocumentsByName()
        )
    )
  }
}
