// Stand-in for the media picker library's result receiver (iam.thevoid.mediapicker.picker), not
// served by any registry: the picking screen hands the picked uri (null when none) to it.
package iam.thevoid.mediapicker.picker

import android.net.Uri

interface ImageReceiver {
    fun onImageReceived(uri: Uri?)
}
