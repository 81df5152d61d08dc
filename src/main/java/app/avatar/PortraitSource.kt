/*
 * Image source for a user's avatar, saved as the user's uid under the "portrait" tag. The user
 * entity is looked up again on every access and handed to the avatar helpers, which build both the
 * bitmap request and the cache key.
 */
package app.avatar

import accessfilter.EntityStore
import android.content.Context
import android.graphics.Bitmap
import app.entity5.Entity
import app.json.AvatarImages
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.gson.annotations.SerializedName

class PortraitSource(@SerializedName("uid") private val uid: Int) : ImageDataHolder(FACTORY.type) {

    private val userEntity: Entity?
        get() = EntityStore.createWrapper().getEntity("user", uid)

    override fun loadBitmap(ctx: Context): RequestBuilder<Bitmap> {
        return AvatarImages.applyAvatarSource(
            Glide.with(ctx)
                .asBitmap(),
            userEntity
        )
    }

    /**
     * If the user has no avatar URL, the key is an empty string.
     */
    override fun cacheKey(ctx: Context): String = AvatarImages.avatarUrl(userEntity).orEmpty()

    class Factory : ImageSourceParser<PortraitSource>("portrait", PortraitSource::class.java)

    companion object {
        val FACTORY = Factory()
    }
}
