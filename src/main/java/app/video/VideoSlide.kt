/*
 * Slide that shows the first playable video for its entity, or an error message when there is
 * none. The entity itself is used if it has a videoUrl; otherwise the first related "video" or
 * "assetVideo" entity is tried.
 */
package app.video

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.component.BaseComponent
import app.component.EntityComponent
import app.entity5.EntryObject
import app.res.StringResources

class VideoSlide(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityComponent(obj, parent) {
    private val videoController = VideoController()

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        return videoController.getOrCreateHolder(ctx, parent).itemView
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)

        val slideEntity = entity
        val ownVideo = if (entity.hasParam("videoUrl")) entity else null
        val candidate = ownVideo ?: slideEntity.getRelatedByTypes("video", "assetVideo")
                .getOrNull(0)
        // A related candidate without a videoUrl is discarded, so only getOrNull(0) is checked and
        // later related entities are never tried.
        val videoEntity = if (candidate?.hasParam("videoUrl") == true) candidate else null

        if (videoEntity == null)
            showMessage(StringResources.unable_to_play_video)
        else
            videoController.setUrl(videoEntity.getString("videoUrl"))
    }
}
