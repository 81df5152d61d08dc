/*
 * Video wrapper exposing the entity's video URL and file, with the attachment name as its string
 * form.
 */
package app.media4

import app.entity5.Entity

class VideoAttachment(entity: Entity) : Attachment<VideoAttachment>(entity, ::VideoAttachment) {

    val videoUrl by lazy { entity.getString("videoUrl") }
    val videoFile by lazy { entity.getString("videoFile") }
    private val videoType by lazy { entity.getString("videoType") }

    override fun toString(): String = name
}
