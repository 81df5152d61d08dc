/*
 * Image source backed by a plain URL and saved under the "url" tag; the URL is both what Glide
 * loads and the cache key.
 */
package app.avatar

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.gson.annotations.SerializedName

class UrlSource(@SerializedName("url") private val url: String) : ImageDataHolder(FACTORY.type) {

    override fun loadBitmap(ctx: Context): RequestBuilder<Bitmap> {
        return Glide.with(ctx)
            .asBitmap()
            .load(url)
    }

    override fun cacheKey(ctx: Context): String {
        return url
    }

    /**
     * Matches only JSON whose type is "url".
     */
    class Factory : ImageSourceParser<UrlSource>("url", UrlSource::class.java)

    companion object {
        val FACTORY = Factory()
    }
}
