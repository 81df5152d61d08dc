package videosize

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup

/**
 * Sizes the broadcast's video view: 16:9 across the width in portrait, the whole screen in
 * landscape. The gap wrapper of the current layout (portrait or fullscreen) is the one shown.
 */
class VideoSizer(private val videoView: View) {

    var sizeController: SizeController? = null
        private set

    fun attach(activity: Activity, gapWrapper: ViewGroup, fullscreenGapWrapper: ViewGroup): VideoSizer {
        val landscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        sizeController = SizeController(gapWrapper, fullscreenGapWrapper).apply { setLandscape(landscape) }
        return this
    }

    inner class SizeController(private val gapWrapper: ViewGroup, private val fullscreenGapWrapper: ViewGroup) {

        fun setLandscape(landscape: Boolean) {
            gapWrapper.visibility = if (landscape) View.GONE else View.VISIBLE
            fullscreenGapWrapper.visibility = if (landscape) View.VISIBLE else View.GONE
            // The width is known only after layout, so the height is set on the next pass.
            videoView.post {
                val params = videoView.layoutParams ?: return@post
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = if (landscape) ViewGroup.LayoutParams.MATCH_PARENT else videoView.width * 9 / 16
                videoView.layoutParams = params
            }
        }
    }
}
