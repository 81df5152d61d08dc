/*
 * Immutable row data: an integer id, image uri and title.
 */
package video.set

import android.net.Uri

data class VideoSetListVm(val id: Int, val imageUri: Uri, val title: String)
