/*
 * Handles clicks on rows of the grouped document list. It attaches only to MediaAssetViewHolder
 * rows and opens an asset detail screen for document items.
 */
package app.bravalia

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.assets.ui.AssetMediaComponent
import app.media3.DocumentMediaItem
import app.fentalix.MediaAssetItem
import app.fentalix.MediaAssetViewHolder
import app.launcher.ActivityLauncher
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

class DocGroupClickHook(
  private val activity: AppCompatActivity
) : ClickEventHook<MediaAssetItem>() {

  override fun onBind(
    viewHolder: RecyclerView.ViewHolder
  ): View? {
    // Returning null for other holder types, such as title rows, leaves them without a listener.
    return (viewHolder as? MediaAssetViewHolder)?.itemView
  }

  override fun onClick(
    v: View,
    position: Int,
    fastAdapter: FastAdapter<MediaAssetItem>,
    item: MediaAssetItem
  ) {
    val assetItem = item.model
    // Only document assets open a detail screen
    if (assetItem is DocumentMediaItem) {
      // The screen is started with the activity given to the constructor.
      ActivityLauncher.open(
          AssetMediaComponent.createItem(assetItem.asset),
          activity
      )
    }
  }
}
