/*
 * Fills a RecyclerView from entities. Each entity the factory accepts becomes an attachment, and
 * the attachments are sorted by media type and wrapped in the matching media model and row item.
 * The result is diffed into the adapter so only changed rows update. Every audio item receives the
 * full sorted audio list.
 */
package app.fentalix

import androidx.recyclerview.widget.RecyclerView
import app.entity5.Entity
import app.gallery.GalleryItem
import app.media3.VideoMediaItem
import app.media3.AudioMediaItem
import app.media3.DocumentMediaItem
import app.media3.FileMediaItem
import app.media3.ImageMediaItem
import app.media4.Attachment
import app.media4.AudioAttachment
import app.media4.DocumentAttachment
import app.media4.ImageAttachment
import app.media4.VideoAttachment
import app.recycler.ModelItem
import com.mikepenz.fastadapter.listeners.EventHook
import list2.ListContainer

class MediasListSection(
	list: RecyclerView,
	private val mediasAdapter: com.mikepenz.fastadapter.adapters.ItemAdapter<ModelItem<*, *>>,
	eventHooks: List<EventHook<out ModelItem<*, *>>>)
	: ListContainer(list, list, listOf(mediasAdapter), eventHooks) {

	fun setMedias(data: List<Entity>) {
		// Entities for which the factory returns null are dropped.
		val mediaAssets: List<Attachment<*>> = data.mapNotNull(Attachment.factory::create)

		val sorted = mediaAssets.sortedWith(MediaTypeOrder())
		val list1 = sorted.filterIsInstance<AudioAttachment>()
		val newItems = sorted.mapNotNull { asset ->
			when(asset) {
				is AudioAttachment -> AudioMediaItem(asset, list1)
				is VideoAttachment -> VideoMediaItem(asset)
				is DocumentAttachment -> DocumentMediaItem(asset)
				is GalleryItem -> FileMediaItem(asset)
				is ImageAttachment -> ImageMediaItem(asset)
				else -> null
			}
		}.map(::MediaAssetItem)
		// Computes the difference against the adapter's current items and applies only the
		// changes.
		com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.set(mediasAdapter, newItems)
	}
	private inner class MediaTypeOrder : Comparator<Attachment<*>> {
		override fun compare(o1: Attachment<*>, o2: Attachment<*>): Int {
			// Both lookups read identical lists, this class's own and MediaAssetsSection's, so the
			// order matches that section; unknown types get -1 and come first.
			return MediaAssetsSection.typeOrder.indexOf(o1.type) - typeOrder.indexOf(o2.type)
		}
	}

	companion object {
		val typeOrder: List<String> = listOf("audio", "assetAudio", "video", "assetVideo", "document", "assetGallery", "assetImage", "image")
	}
}
