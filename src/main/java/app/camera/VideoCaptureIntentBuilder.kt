/*
 * Builds a video-capture Intent, attaching each duration, quality and size setting as a MediaStore
 * extra only when it is set.
 */
package app.camera

import android.content.Intent
import android.provider.MediaStore

class VideoCaptureIntentBuilder(
    private val durationLimit: Long?,
    private val videoQuality: Int?,
    private val sizeLimit: Long?
) {
    fun createIntent(): Intent {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // Null, zero or negative limits add no extra; toInt keeps only the low 32 bits of the
        // Long.
        if (durationLimit != null && durationLimit > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationLimit.toInt())
        }
        if (videoQuality != null) {
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, videoQuality)
        }
        if (sizeLimit != null && sizeLimit > 0) {
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, sizeLimit)
        }
        return intent
    }
}
