/*
 * Handles clicks on media asset rows and opens each asset according to its model kind. File models
 * launch a file action, and audio plays the module's audio entries starting at the clicked one.
 * Document models launch a converted asset component, and video models open the attachment. Other
 * model kinds do nothing.
 */
package app.fentalix

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.action2.ActionFactory
import app.assets.ui.AssetMediaComponent
import app.json.openAttachment
import app.media3.AssetMediaItem
import app.media3.VideoMediaItem
import app.media3.AudioMediaItem
import app.media3.DocumentMediaItem
import app.media3.FileMediaItem
import app.media4.AudioAttachment
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import app.launcher.ActivityLauncher

class MediasClickHook(
	private val activity: AppCompatActivity,
 	private val mediasPartModule: MediasPartModule): ClickEventHook<MediaAssetItem>() {
	/**
	 * Puts the listener on the whole row; other holder types get none.
	 */
	override fun onBind(viewHolder: RecyclerView.ViewHolder): View? =
			(viewHolder as? MediaAssetViewHolder)?.itemView

	override fun onClick(
		v: View, position: Int, fastAdapter: FastAdapter<MediaAssetItem>,
		item: MediaAssetItem) {
		val model: AssetMediaItem<*> = item.model
		if( model is FileMediaItem) {
			val entity = model.asset
			val title = model.title.toString()
			ActivityLauncher.launch(
				ActionFactory.fileAction(entity.entity, title, "content"),
				activity)
		} else if( model is AudioMediaItem) {
			val typeList = listOf("assetAudio", "audio")
			// The attachments are rebuilt from the module's data, so the start index is found by
			// equality with the clicked asset; a miss gives -1, which is raised to 0 so playback
			// starts at the first entry. Nothing plays unless the activity is a ScreenActivity.
			val list1 = mediasPartModule.data.filter { it.type in typeList }.map(::AudioAttachment)
			(activity as? ScreenActivity)?.showAudios(list1, list1.indexOf(model.asset).coerceAtLeast(0))
		} else if( model is DocumentMediaItem) {
			ActivityLauncher.launch(
				AssetMediaComponent.convert(model.asset),
				activity)
		}else if( model is VideoMediaItem) {
			model.asset.openAttachment(activity)
		}
	}
}
