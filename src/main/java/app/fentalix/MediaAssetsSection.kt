/*
 * Builds a list panel of media views from the current entity's related entities of the chosen
 * types, which default to audio, video and gallery assets. The related entities are fetched once.
 * Each build turns them into attachments, sorts them by typeOrder, drops those the current user
 * may not see, and asks MediaViewFactory for a view for each attachment kind. When the entity
 * permits audio autoplay, binding also passes the visible audio attachments to the activity's
 * showAudios.
 */
package app.fentalix

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.component.ViewComponent
import app.gallery.GalleryItem
import app.media3.MediaViewFactory
import app.media4.Attachment
import app.media4.AudioAttachment
import app.media4.DocumentAttachment
import app.media4.ImageAttachment
import app.media4.VideoAttachment
import app.paging.getLayoutInflater
import app.permissions.PermissionChecker
import app.session.UserManager
import app.ui.list2.ListPanel

class MediaAssetsSection(
 	parent: ViewComponent,
	mediaTypes: List<String> = listOf("audio", "video", "assetGallery")
): ListPanel(parent) {

	/**
	 * Fetched once at construction and shared by hasContent, onBindView and buildItems.
	 */
	private val entities = currentEntity.getRelatedByTypes(*mediaTypes.toTypedArray())

	override fun hasContent() = entities.isNotEmpty()


	override fun onBindView(view: View) {
		super.onBindView(view)
		if( PermissionChecker.allowsFunction(currentEntity, "enableAudioAutoPlay")  ) {
			val mediaAssets: List<Attachment<*>> = entities.mapNotNull(Attachment.factory::create)
			val list1 = mediaAssets.filter(::containsRestricted).filterIsInstance<AudioAttachment>()
			parentComponent.currentActivity2.showAudios(list1)
		}
	}

	override fun buildItems(ctx: Context, parent: ViewGroup): MutableList<View> {

		val inflater = getLayoutInflater(ctx)
		val mediaAssets: List<Attachment<*>> = entities.mapNotNull(Attachment.factory::create)

		// Sorting comes before filtering, so both the views and the audio sublist follow
		// typeOrder; every audio view gets that whole sublist along with its own asset.
		val enabledMediaAssets = mediaAssets.sortedWith(MediaTypeOrder())
			.filter(::containsRestricted)
		val list1 = enabledMediaAssets.filterIsInstance<AudioAttachment>()
		return enabledMediaAssets.mapNotNull { asset ->
			when(asset) {
				is AudioAttachment -> {
					MediaViewFactory.instance.createAudioView(asset, list1, inflater, parent)
				}
				is VideoAttachment -> MediaViewFactory.instance.createVideoView(asset, inflater, parent)
				is DocumentAttachment -> MediaViewFactory.instance.createDocumentView(asset, inflater, parent)
				is GalleryItem -> MediaViewFactory.instance.createFileView(asset, inflater, parent)
				is ImageAttachment -> MediaViewFactory.instance.createImageView(asset, inflater, parent)
				else -> null
			}
		}.toMutableList()
	}






	// True when the asset has no access rules or the current user matches one of them
	private fun containsRestricted(asset: Attachment<*>): Boolean {
		val n = UserManager.FACTORY.get()
		// Starts true only when the asset has no access rules; otherwise a rule must match. An
		// enabled rule needs the user to hold every listed id (an enabled rule with no ids matches
		// anyone), while a disabled rule needs just one. Example: roles {a,b}; enabled [a,c]
		// fails, disabled [c,b] passes.
		var result = asset.entity.attachments.isEmpty()
		asset.entity.attachments.forEach { r ->
			if( r.enabled ) {
				if( n.roles2.containsAll(r.userIds) ) {
					result = true
				}
			}else {
				r.userIds.forEach { role ->
					if( n.roles2.contains(role) ) {
						result = true
					}
				}

			}
		}
		return result
	}

	companion object {
		val typeOrder: List<String> = listOf("audio", "assetAudio", "video", "assetVideo", "document", "assetGallery", "assetImage", "image")
	}

	private inner class MediaTypeOrder : Comparator<Attachment<*>> {
		override fun compare(o1: Attachment<*>, o2: Attachment<*>): Int {
			// Types missing from typeOrder get index -1 and sort before all listed types; audio
			// (0) against video (2) gives -2, so audio comes first.
			return typeOrder.indexOf(o1.type) - typeOrder.indexOf(o2.type)
		}
	}
}
