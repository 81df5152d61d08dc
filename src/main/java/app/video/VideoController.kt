/*
 * Adapter that keeps a video URL and source type and pushes both to its VideoView2 holder when the
 * holder binds or the URL changes. A null URL is sent as an empty string.
 */
package app.video

import app.booking.VideoAsset
import app.ui.list.BaseItemAdapter

class VideoController(private var url: String? = null,
                      private var sourceType: VideoAsset.SourceType? = null) :
        BaseItemAdapter<VideoView2>(VideoView2.FACTORY) {

    private fun updateView() {
        holder?.setSource(url ?: "", sourceType)
    }

    override fun bind(v: VideoView2) {
        super.bind(v)
        updateView()
    }

    fun setUrl(u: String?) {
        this.url = u
        updateView()
    }
}
