/*
 * Audio wrapper exposing the entity's audio URL and file, with its name as display text.
 */
package app.media4

import app.entity5.Entity

class AudioAttachment(entity: Entity) : Attachment<AudioAttachment>(entity, ::AudioAttachment) {
    val audioUrl by lazy { entity.getString("audioUrl") }
    val audioFile by lazy { entity.getString("audioFile") }

    override fun toString(): String = name
}
