/*
 * Stateless helpers for resource lookup, clipboard copy, JSON unwrapping, duration and date
 * formatting, and MD5 hashing. The image helpers chain together: an image name, or an EntityStore
 * entry's "image" string, is cut at its first dot, normalized by toResourceName and resolved to a
 * drawable id, where 0 means none. Duration formatting picks a pattern by size and reuses one
 * cached SimpleDateFormat per pattern.
 */
package app.events2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.format.DateUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import accessfilter.EntityStore
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

object AppUtils {
    @JvmStatic
    fun toResourceName(resourceName: String): String {
        // Maps "header_menu" in any case to "menuheader"; otherwise it drops a trailing ".png",
        // turns dashes into underscores and lowercases, so "Icon-Big.png" becomes "icon_big".
        return if (resourceName.lowercase() == "header_menu") "menuheader" else resourceName.replace(".png$".toRegex(), "").replace("-".toRegex(), "_").lowercase()
    }

    fun copyToClipboard(ctx: Context, text: String) {
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)
    }


    /**
     * Arrays yield their elements only when every element is an object, so both an empty array and
     * a mixed array give an empty list. Objects are unwrapped through their "list" then "data"
     * members recursively, so {"list":[A,B],"data":[C]} gives [A, B, C].
     */
    fun parseJsonObjects(json: JsonElement): List<JsonObject> {
        return when {
            json.isJsonArray() -> {
                val array = json.getAsJsonArray()
                if (array.all { it.isJsonObject() }) {
                    array.map { it.getAsJsonObject() }
                } else emptyList()
            }
            json.isJsonObject() -> {
                val jsonObj = json.getAsJsonObject()
                listOf("list", "data")
                        .mapNotNull { jsonObj.get(it) }
                        .flatMap { parseJsonObjects(it) }
            }
            else -> emptyList()
        }
    }

    fun getResourceId(context: Context, resourceType: String, resourceName: String): Int {
        return context.resources.getIdentifier(resourceName, resourceType, context.packageName)
    }

    fun formatMillis(millis: Long): String? {
        val formatter: SimpleDateFormat? = getDateFormat(millis)
        return formatter?.format(Date(millis))
    }

    /**
     * Keyed by pattern string, so there is at most one formatter for each pattern getTimePattern
     * can return.
     */
    private val formatCache: MutableMap<String, SimpleDateFormat> = HashMap()

    fun getDateFormat(millis: Long): SimpleDateFormat {
        val pattern = getTimePattern(millis)
        var formatter: SimpleDateFormat? = formatCache[pattern]
        if (formatter == null) {
            formatter = SimpleDateFormat(pattern, Locale.getDefault())
            // GMT makes the millis format as a span from the epoch rather than a local clock time:
            // 125000 picks "m:ss" and prints "2:05".
            formatter.timeZone = TimeZone.getTimeZone("GMT")
            formatCache[pattern] = formatter
        }
        return formatter
    }

    fun getTimePattern(millis: Long): String {
        return when {
            // Thresholds are exclusive, so exactly ten minutes already uses "mm:ss" and exactly
            // one hour uses "H:mm:ss".
            millis < DateUtils.MINUTE_IN_MILLIS * 10 -> "m:ss"
            millis < DateUtils.HOUR_IN_MILLIS -> "mm:ss"
            millis < DateUtils.HOUR_IN_MILLIS * 10 -> "H:mm:ss"
            millis < DateUtils.DAY_IN_MILLIS -> "HH:mm:ss"
            else -> "dd:HH:mm:ss"
        }
    }

    fun getDrawableId(ctx: Context, drawableName: String): Int {
        var drawableName = drawableName
        val ext = drawableName.indexOf(".")
        // Only a dot after the first character cuts the name, so "bg.night.png" becomes "bg" while
        // ".hidden" is kept whole.
        if (ext > 0)
            drawableName = drawableName.substring(0, ext)
        return getResourceId(ctx, "drawable", toResourceName(drawableName))
    }

    fun <R, T> changedValue(initial: R, o: R, accessor: (R) -> T): T? {
        val value = accessor(o)
        // Null means the accessor gives equal values for both objects; null is also returned when
        // the new value itself is null.
        return if (accessor(initial) == value) null else value
    }

    fun getImageResourceId(imageId: Int, context: Context): Int {
        val image = EntityStore.findImageEntity(imageId)
        val drawableName = image?.getString("image")

        var rid = 0
        // Returns 0 when no entity is found or its "image" string is null or blank.
        if (drawableName != null && !drawableName.isBlank())
            rid = getDrawableId(context, drawableName)

        return rid
    }

    fun getNamedImageId(imageName: String?, context: Context): Int {
        var rid = 0
        if (imageName != null && !imageName.isBlank())
            rid = getDrawableId(context, imageName)

        return rid
    }

    private val dateFormatter = DateTimeFormatter.ofPattern("MM.dd.yyyy")

    fun parseDate(date: String): LocalDate? {
        return try {
            // Any parse failure, including text that does not match MM.dd.yyyy, is turned into
            // null.
            LocalDate.from(dateFormatter.parse(date))
        } catch (e: Exception) {
            null
        }

    }

    fun formatDate(date: LocalDate?): String {
        var formatted = ""
        if (date != null) {
            formatted = dateFormatter.format(date) ?: ""
        }
        return formatted
    }

    fun md5(s: String): String {
        var returnVal = ""
        try {
            val m = MessageDigest.getInstance("MD5")
            m.update(s.toByteArray(charset("UTF-8")))
            val res = m.digest()
            val hexString = StringBuffer()
            for (b in res) {
                // OR-ing 0x100 forces three hex digits, so substring(1, 3) keeps a zero-padded
                // pair: byte 0x0A gives "10a" and then "0a".
                val hex = Integer.toHexString(0xFF and b.toInt() or 0x100).substring(1, 3)
                hexString.append(hex)
            }
            returnVal = hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        // Returns an empty string when MD5 or UTF-8 is unavailable.
        return returnVal
    }
}
