package orientation

import app.json.VideoMapper
import media2.UriMedia
import params.Builder

/**
 * The media of a played video, read from its params the way [VideoMapper.parseVideo] reads a
 * video entity: "uri" and "extension_type".
 */
fun VideoMapper.toMediaSource(params: Builder<*, *>): UriMedia =
    UriMedia.create(params.getString("uri"), params.getString("extension_type"))
