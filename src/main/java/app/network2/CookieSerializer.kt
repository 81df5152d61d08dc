/*
 * Writes eight cookie fields as a JSON object; deserialize reads the same keys back and fills
 * defaults for any that are missing.
 */
package app.network2

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpCookie

/**
 * Turns a cookie into the string PersistentCookieStore keeps in its preferences, and back.
 * deserialize returns null for a string that is not a stored cookie.
 */
class CookieSerializer {

    fun serialize(cookie: HttpCookie): String = JsonObject().apply {
        addProperty("name", cookie.name)
        addProperty("value", cookie.value)
        addProperty("domain", cookie.domain)
        addProperty("path", cookie.path)
        addProperty("maxAge", cookie.maxAge)
        addProperty("secure", cookie.secure)
        addProperty("httpOnly", cookie.isHttpOnly)
        addProperty("version", cookie.version)
    }.toString()

    fun deserialize(serialized: String): HttpCookie? = try {
        val json = JsonParser.parseString(serialized).asJsonObject
        // A missing key and a JSON null both read as null.
        fun str(key: String) = json.get(key)?.takeUnless { it.isJsonNull }?.asString
        HttpCookie(str("name"), str("value")).apply {
            domain = str("domain")
            path = str("path")
            // A missing maxAge becomes -1, which HttpCookie treats as a cookie discarded when the
            // session ends.
            maxAge = json.get("maxAge")?.asLong ?: -1
            secure = json.get("secure")?.asBoolean ?: false
            isHttpOnly = json.get("httpOnly")?.asBoolean ?: false
            version = json.get("version")?.asInt ?: 1
        }
    } catch (e: RuntimeException) {
        // Malformed JSON, a wrong-typed value, and a missing or invalid name (which the HttpCookie
        // constructor rejects) all end here.
        null
    }
}
