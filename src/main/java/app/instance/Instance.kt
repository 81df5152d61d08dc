/*
 * Holds one server instance as the app uses it, and can be built in three ways: fromInfo maps a
 * server InstanceInfo, fromSettings uses the configured default server and key, and
 * createLocalhost points at localhost. fromInfo is the only path that rewrites the server URL,
 * through normalizeServerUrl. Start and end times stay untyped, and isEnded reads them only when
 * they hold numbers. The companion's negative ids mark instances that did not come from an
 * InstanceInfo.
 */
package app.instance

import android.content.Context
import android.util.Patterns
import app.info.AppInfoSource
import app.util2.secondsToLocalDateTime
import com.google.gson.annotations.SerializedName
import config.ApiKeys
import org.threeten.bp.LocalDateTime

class Instance(
    @SerializedName("id")
    val instanceId: Int = 0,
    @SerializedName("serverUrl")
    val serverUrl: String = "",
    @SerializedName("apiKey")
    val apiKey: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("timeStart")
    val timeStart: Any? = null,
    @SerializedName("timeEnd")
    val timeEnd: Any? = null,
    @SerializedName("place")
    val place: String? = "",
    @SerializedName("imageUrl")
    val imageUrl: String = "",
    @SerializedName("logoUrl")
    val logoUrl: String = "",
    @SerializedName("weight")
    var weight: Int = 0,
    @SerializedName("eventCode")
    val eventCode: String? = null,
    @SerializedName("hideTitle")
    val hideTitle: Boolean = false,
    @SerializedName("titleAlignment")
    val titleAlignment: String? = null,
    @SerializedName("hideDate")
    val hideDate: Boolean = false,
) {
    /**
     * Gson reads untyped JSON numbers as Double, so the cast to Number and then toLong drops any
     * fraction. A string or other non-number gives null.
     */
    val timeEndMillis: Long?
        get() = (timeEnd as? Number)?.toLong()
    
    val timeStartMillis: Long?
        get() = (timeStart as? Number)?.toLong()
    
    /**
     * False when timeEnd is null or not a number. True only when the end, passed through
     * secondsToLocalDateTime, is strictly before the current local time.
     */
    fun isEnded(): Boolean {
        return timeEndMillis?.secondsToLocalDateTime()?.isBefore(LocalDateTime.now()) == true
    }
    
    
    /**
     * Names of 20 characters or fewer are returned whole, and longer ones are cut to their first
     * 20.
     */
    fun getShortName(): String = name.take(20)

    // The names the callers use for instanceId and getShortName().
    val id: Int get() = instanceId
    fun apiUrl(): String = serverUrl
    /**
     * Without the JvmName, this getter and getShortName() would both compile to getShortName() and
     * clash on the JVM. The same holds for the isEnded property and the isEnded() function.
     */
    val shortName: String @JvmName("shortNameValue") get() = getShortName()
    val isHideTitle: Boolean get() = hideTitle
    val isHideDate: Boolean get() = hideDate
    val isEnded: Boolean @JvmName("isEndedValue") get() = isEnded()
    
    /**
     * The hash depends on instanceId alone, so instances with equal ids share a hash.
     */
    override fun hashCode(): Int {
        return instanceId
    }
    
    override fun toString(): String = "$instanceId : ${name.take(2)}"
    
    companion object {
        /**
         * The empty instance uses ID_NONE, fromSettings uses ID_INVALID and createLocalhost uses
         * ID_UNKNOWN.
         */
        private const val ID_NONE = -1
        private const val ID_INVALID = -2
        private const val ID_UNKNOWN = -3
        
        /**
         * empty() returns this one shared object each time. Because weight is a var, setting it
         * through one caller changes it for every other caller.
         */
        private val EMPTY = Instance(ID_NONE, "", "", "", null, null, null, null)
        
        fun getUnknownId(): Int {
            return ID_UNKNOWN
        }
        
        fun getInvalidId(): Int {
            return ID_INVALID
        }

        fun empty(): Instance = EMPTY

        fun byServerInfo(info: InstanceInfo): Instance = fromInfo(info)
        
        fun fromInfo(info: InstanceInfo): Instance {
            val serverUrl = normalizeServerUrl(info.serverUrl.orEmpty())
            // Missing explicit dates fall back to the dates list. The start takes its first entry,
            // but the end takes the last entry only when the list has two or more. For example,
            // [a] gives start a and a null end, while [a, b, c] gives start a and end c.
            val timeStart = info.dateStart ?: info.dates?.firstOrNull()
            val timeEnd = info.dateEnd ?: info.dates?.takeIf { it.size > 1 }?.last()
            // Only the first location is used, and its address is preferred over its name. If the
            // list is null or empty, place is null.
            val location = info.location?.firstOrNull()
            return with(info) {
                Instance(
                    instanceId = instanceId,
                    serverUrl = serverUrl,
                    apiKey = apiKey.orEmpty(),
                    name = name,
                    description = description,
                    timeStart = timeStart,
                    timeEnd = timeEnd,
                    place = location?.address ?: location?.name,
                    imageUrl = imageUrl.orEmpty(),
                    logoUrl = logoUrl.orEmpty(),
                    weight = weight,
                    eventCode = eventCode,
                    hideTitle = hideTitle,
                    titleAlignment = titleAlignment,
                    hideDate = hideDate,
                )
            }
        }
        
        /**
         * The server URL and key are taken as configured, with no normalization, and the name
         * comes from the app label.
         */
        fun fromSettings(ctx: Context): Instance = with(ApiKeys.instance) {
            Instance(
                serverUrl = defaultServerUrl.orEmpty(),
                apiKey = defaultApiKey.orEmpty(),
                name = AppInfoSource.DEFAULT.getAppLabel(ctx),
                instanceId = ID_INVALID,
            )
        }
        
        fun createLocalhost() = Instance(instanceId = ID_UNKNOWN, serverUrl = "http://localhost/")
        
        private fun normalizeServerUrl(rawServerUrl: String): String {
            val http = "http"
            var url = rawServerUrl
            // force https on domains
            if (!url.startsWith(http)) {
                url = if (Patterns.WEB_URL.matcher(url).matches()) "https://$url"
                else "https://$url.gate1.platform.example"
            }
            // The suffix is added only once, so passing a URL that already ends in /api/v2/
            // through here leaves it as it is.
            if (!url.endsWith("/api/v2/")) url += "/api/v2/"
            return url
        }
    }
}
