/*
 * Exposes a stored speaker entity as lazily read properties. The image id is resolved to a media
 * entity, and the social-links JSON is parsed into a list.
 */
package app.booking

import accessfilter.EntityStore
import app.entity5.Entity
import app.media.MediaEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Speaker(entity: Entity) : EntityWrapper<Speaker>(entity, ::Speaker) {
    val image by lazy { entity.getInt("image") }
    val imageEntity by lazy {
        // Null when EntityStore finds no image for the id; otherwise the result is wrapped as
        // MediaEntity.
        EntityStore.findImageEntity(image)?.let { MediaEntity(it) }
    }
    val name by lazy { entity.getString("name") }
    val info by lazy { entity.getString("info") }
    val link by lazy { entity.getString("link") }
    val socialLinksJson by lazy { entity.getStringOrDefault("socialLinks", "[]") }
    val socialLinks by lazy {
        // Keeps the element type at runtime so Gson yields SocialLink items; the "[]" default
        // gives an empty list.
        val listType = object : TypeToken<List<SocialLink>>() {}.type
        Gson().fromJson<List<SocialLink>>(socialLinksJson, listType)
    }
}
