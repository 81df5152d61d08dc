/*
 * A list item that shows a parent entity's related media entities in a nested recycler list and
 * handles clicks through MediasClickHook. showMedia or showMediaTypes looks up related entities of
 * the requested types and stores them as this item's data. If a view holder exists, they are also
 * pushed to the section. When audio autoplay is allowed globally, every audio attachment goes to a
 * ScreenActivity.
 */
package app.fentalix

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.entity5.Entity
import app.media4.Attachment
import app.media4.AudioAttachment
import app.permissions.PermissionChecker
import app.recycler.ModelItem
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import list2.BaseListItem
import list2.ListContainer

class MediasPartModule(private val activity: AppCompatActivity) : BaseListItem<List<Entity>, MediasListSection>() {

	override fun createViewHolder(ctx: Context, parent: ViewGroup?): MediasListSection {
		val listView = ListContainer.factory.createRecyclerView(ctx)
		val itemAdapter = com.mikepenz.fastadapter.adapters.ItemAdapter<ModelItem<*, *>>()
		// Passing this lets the hook read back the data stored by setMedias to build its audio
		// queue.
		val hooks = listOf(MediasClickHook(activity, this))
		return MediasListSection(listView, itemAdapter, hooks)
	}

	/**
	 * Reports the item as not displayable when there are no entities.
	 */
	override fun isDisplayable(data:List<Entity>) = data.isNotEmpty()

	fun setMedias(data: List<Entity>) {
		// Stored first because the click hook reads it; if no view holder exists yet, the list
		// update is skipped.
		setData(data)
		viewHolder?.setMedias(data)
		if( PermissionChecker.allowsGlobalFunction("enableAudioAutoPlay")  ) {
			val mediaAssets: List<Attachment<*>> = data.mapNotNull(Attachment.factory::create)
			// Unlike the list, these audio attachments are neither sorted nor filtered by access
			// rules.
			val list1 = mediaAssets.filterIsInstance<AudioAttachment>()
			val audioListener = activity
			if( audioListener is ScreenActivity )
				audioListener.showAudios(list1)
		}
	}

	fun showMedia(parentEntity: Entity, mediaTypes: List<String>) {
		val entities = buildEntities(parentEntity, mediaTypes)
		setMedias(entities)
	}

	fun showMediaTypes(parentEntity: Entity, vararg mediaTypes:String) {
		showMedia(parentEntity, mediaTypes.toList())
	}

	companion object {
		private val parentTypes: List<String> = listOf("audio", "video", "assetGallery")
		val allTypes: List<String> = listOf("audio", "assetAudio", "video", "assetVideo", "document", "assetGallery", "assetImage", "image")

		fun buildEntities(entity: Entity, mediaTypes: List<String>): List<Entity> {
			return entity.getRelatedByTypes(*mediaTypes.toTypedArray())
		}
	}
}
