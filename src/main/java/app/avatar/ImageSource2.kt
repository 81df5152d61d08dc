package app.avatar

import android.content.Context
import android.graphics.Bitmap
import app.json.JsonParser
import com.bumptech.glide.RequestBuilder
import ez.c_2

/**
 * Gson serializes the runtime subclass, including the inherited type that parsers match on.
 */
abstract class ImageSource2(@c_2("type") private val type: String) {

    abstract fun cacheKey(ctx: Context): String

    abstract fun loadBitmap(ctx: Context): RequestBuilder<Bitmap>

    fun toJson(): String {
        return JsonParser.gson.toJson(this)
    }
}
