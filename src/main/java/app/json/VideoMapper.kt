/*
 * Builds a UriMedia from a video entity's "uri" and "extension_type" string fields.
 */
package app.json

import app.entity5.Entity
import media2.UriMedia

object VideoMapper {

    fun parseVideo(video: Entity): UriMedia {
        val uri = video.getString("uri")
        val extension = video.getString("extension_type")
        return UriMedia.create(uri, extension)
    }

}
