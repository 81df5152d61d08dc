/*
 * Turns JSON back into image sources. Each parser accepts only objects whose "type" field equals
 * its own tag and returns null for any other. Factory tries the portrait parser and then the url
 * parser, and returns the first source that parses.
 */
package app.avatar

import app.json.JsonParser
import com.google.gson.JsonObject

open class ImageSourceParser<T : ImageDataHolder>(val type: String, private val sourceClass: Class<T>) {

    fun parse(json: String): T? {
        return JsonParser.gson.run {
            val elem = fromJson(json, JsonObject::class.java)
            // If the field is missing this yields null, which never equals a parser's non-null
            // tag.
            val type = elem["type"]?.asString
            if (this@ImageSourceParser.type == type) {
                fromJson(elem, sourceClass)
            } else null
        }
    }

    class Factory {
        fun parse(json: String): ImageDataHolder? {
            return listOf(
                PortraitSource.FACTORY,
                UrlSource.FACTORY
            ).firstNotNullOfOrNull { parser -> parser.parse(json) }
        }
    }

    companion object {
        val NULL_SOURCE = Factory()
    }
}
