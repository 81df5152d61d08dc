/*
 * Base for image sources that are saved as JSON: subclasses supply a cache key and a Glide bitmap
 * request, and toJson writes the "type" tag along with their fields.
 */
package app.avatar

import android.content.Context
import android.graphics.Bitmap
import app.json.JsonParser
import com.bumptech.glide.RequestBuilder
import com.google.gson.annotations.SerializedName

abstract class ImageDataHolder(@SerializedName("type") private val type: String) {

    abstract fun cacheKey(ctx: Context): String

    abstract fun loadBitmap(ctx: Context): RequestBuilder<Bitmap>

    fun toJson(): String {
        return JsonParser.gson.toJson(this)
    }
}
