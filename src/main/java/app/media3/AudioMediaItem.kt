/*
 * Wraps an audio attachment together with the playlist it belongs to, shows a fixed audio icon,
 * and on tap asks the current screen's activity to play that playlist from this track.
 */
package app.media3

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import app.media4.AudioAttachment
import app.res.AppResources
import app.session.ActivityNavigator
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

class AudioMediaItem(
    asset: AudioAttachment,
    private val audios: List<AudioAttachment>
) : AssetMediaItem<AudioAttachment>(asset) {

    override fun buildThumbnail(ctx: Context): RequestBuilder<Drawable> {
        return Glide
            .with(ctx)
            .load(AppResources.ic_media_item_audio)
            .placeholder(AppResources.ic_media_item_audio)
    }

    override val title: CharSequence get() = asset.name

    override fun onOpen(activity: Activity) {
        super.onOpen(activity)
        openAudio(asset)
    }

    fun openAudio(audio: AudioAttachment) {
        val nav = ActivityNavigator.instance
        // indexOf supplies the start position, e.g. 0 for the one-item list built by createHolder,
        // or -1 if absent; a missing component or activity makes this do nothing.
        nav.currentScreenComponent?.activity?.showAudios(audios, audios.indexOf(audio))
    }
}
