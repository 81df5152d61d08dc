/*
 * Wraps an AssetMediaItem as a list row using the asset media layout; binding runs the base
 * binding first, then lets the model fill the row's root view.
 */
package app.fentalix

import android.view.View
import app.media3.AssetMediaItem
import app.recycler.ModelItem
import app.res.LayoutIds

class MediaAssetItem(
	asset: AssetMediaItem<*>
) : ModelItem<AssetMediaItem<*>, MediaAssetViewHolder>(asset) {

	override fun getLayoutId(): Int = LayoutIds.item_asset_media


	override fun createViewHolder(v: View) = MediaAssetViewHolder(v)

	override fun bindView(holder: MediaAssetViewHolder, payloads: List<Any>) {
		super.bindView(holder, payloads)
		model.bindView(holder.itemView)
	}
}
