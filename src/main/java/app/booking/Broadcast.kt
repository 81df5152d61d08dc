/*
 * Wraps an Entity as a broadcast and reads each field by key in a lazy property, so each value is
 * looked up on first access and then kept. The status and source strings are mapped to the nested
 * enums by exact machine name, and unknown values give null. The JSON-encoded "cover",
 * "landingBlocks" and "flags" fields are parsed with Gson into the nested classes or into a string
 * list. findCover ties the parsed covers to the current state by matching each cover type against
 * the state's machine name.
 */
package app.booking

import app.entity5.Entity
import app.entity5.getBoolean
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class Broadcast(entity: Entity) : EntityWrapper<Broadcast>(entity, ::Broadcast) {
    val name by lazy { entity.getString("name") }
    val itemId get() = id

    val dateStart by lazy { entity.getOffsetDateTimeOrNull("dateStart") }

    val dateEnd by lazy { entity.getOffsetDateTimeOrNull("dateEnd") }

    val broadcastStatus by lazy { entity.getString("broadcastStatus") }

    val thumbnailUrl by lazy { entity.getString("thumbnailUrl") }

    private val coverThumbnailUrl by lazy { entity.getString("thumbnailUrl") }

    /**
     * Null when broadcastStatus matches no BroadcastState machine name, for example "ended" or
     * "Is_Live" in a different letter case.
     */
    val state by lazy { BroadcastState.fromMachineName(broadcastStatus) }

    val broadcastLink by lazy { entity.getString("broadcastLink") }

    val source by lazy {
        BroadcastSource.fromMachineName(
            entity.getString("source")
        )
    }

    private val watchAfterEnd by lazy { entity.getBoolean("watchAfterEnd") }

    val embeddedPlayer by lazy { entity.getString("broadcastEmbeddedPlayer") }

    /**
     * With the "[]" fallback, Gson yields an empty list instead of null.
     */
    val covers: List<BroadcastCover> by lazy {
        val coversJson = entity.getStringOrDefault("cover", "[]")
        Gson().fromJson(
            coversJson,
            object : TypeToken<List<BroadcastCover?>?>() {}.type
        )
    }

    val flagsJson by lazy { entity.getStringOrNull("flags") }

    val landingBlocks: List<BroadcastLandingBlock> by lazy {
        val landingBlocks = entity.getStringOrDefault("landingBlocks", "[]")
        Gson().fromJson(
            landingBlocks,
            object : TypeToken<List<BroadcastLandingBlock?>?>() {}.type
        )
    }

    enum class BroadcastState(private val machineName: String) {
        FINISHED("finished"),
        IS_LIVE("is_live"),
        PAUSED("paused"),
        PLANNED("planned");

        fun getMachineName(): String {
            return machineName
        }

        companion object {
            /**
             * Scans entries in order with a case-sensitive comparison. A null or unmatched name
             * returns null rather than throwing, so callers must handle a missing value.
             */
            fun fromMachineName(machineName: String?): BroadcastState? {
                for (e in entries) {
                    if (e.getMachineName() == machineName) {
                        return e
                    }
                }
                return null
            }
        }
    }

    enum class BroadcastSource(private val machineName: String) {
        EMBEDDED("embedded_player"),
        COMDI("comdi"),
        ZOOM("zoom"),
        YOUTUBE("youtube");

        fun getMachineName(): String {
            return machineName
        }

        companion object {
            fun fromMachineName(machineName: String?): BroadcastSource? {
                for (e in entries) {
                    if (e.getMachineName() == machineName) {
                        return e
                    }
                }
                return null
            }
        }
    }

    val isWatchAfterEnd: Boolean
        get() = watchAfterEnd

    val flags: List<String> by lazy {
        val flagsJson = flagsJson
        // A missing field, or JSON text that Gson parses to null such as "null", ends as an empty
        // list. For example, ["promo","vip"] gives two flags, so hasFlag("vip") is true and
        // hasFlag("VIP") is false.
        val result = if (flagsJson == null) null
        else
            Gson().fromJson<List<String>>(
                flagsJson,
                object : TypeToken<List<String?>?>() {}.type
            )
        result ?: emptyList()
    }

    fun hasFlag(flag: String): Boolean {
        return flags.contains(flag)
    }

    /**
     * Returns the first cover whose coverType equals the current state's machine name. For
     * example, status "is_live" picks the first cover typed "is_live". With no recognised state or
     * no matching cover, it returns null.
     */
    fun findCover(): BroadcastCover? {
        for (cover in covers) {
            if (cover.coverType == state?.getMachineName()) {
                return cover
            }
        }
        return null
    }

    /**
     * Every parameter has a default, so Kotlin generates a no-arg constructor that Gson uses, and
     * JSON keys that are absent keep 0, "" or an empty list.
     */
    class BroadcastLandingBlock(
        @SerializedName("id")
        private val id: Int = 0,
        @SerializedName("type")
        private val type: String = "",
        @SerializedName("banners")
        val banners: MutableList<BroadcastBanner> = mutableListOf(),
        @SerializedName("countdown")
        val countdown: Int = 0,
    )

    class BroadcastBanner(
        @SerializedName("id")
        val id: Int = 0
    )


    class BroadcastCover(
        @SerializedName("coverType")
        val coverType: String = "",
        @SerializedName("coverImageUrl")
        val coverImageUrl: String = "",
        @SerializedName("coverLogoUrl")
        val coverLogoUrl: String = ""
    )

    companion object
}
