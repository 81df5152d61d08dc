/*
 * Turns a map from group name to documents into one flat list of rows in a nested RecyclerView.
 * Each group becomes a title row followed by a MediaAssetItem wrapping a DocumentMediaItem for
 * each document. All rows go into the single ItemAdapter.
 */
package app.bravalia

import androidx.recyclerview.widget.RecyclerView
import list2.ListContainer
import list2.TitleItem
import app.media3.DocumentMediaItem
import app.media4.DocumentAttachment
import app.fentalix.MediaAssetItem
import app.recycler.ModelItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.listeners.EventHook

class DocGroupFastAdapter(
  list: RecyclerView,
  private val adapter: ItemAdapter<ModelItem<*, *>>,
  eventHooks: List<EventHook<out ModelItem<*, *>>>
) : ListContainer(
    list,
    list = list,
    listOf(adapter),
    eventHooks
) {

  fun setGroupedAssets(
    groupedAssets: Map<String, List<DocumentAttachment>>
  ) {
    // One title row per group, followed by that group's documents
    val items = groupedAssets.map { (groupName, assets) ->
      listOf(TitleItem(groupName)) + assets.map {
        val items = DocumentMediaItem(it)
        MediaAssetItem(items)
      }
    }.flatten()
    // The diff replaces the adapter's contents, so calling this again updates the rows and does
    // not append.
    FastAdapterDiffUtil.set(adapter, items)
  }
}
