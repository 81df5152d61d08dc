/*
 * Wraps a stored exhibitor entity and exposes its fields as lazily read, cached properties. Plain
 * fields come straight from the entity, and the company media is looked up in EntityStore by the
 * image id. The stand layout and the contact lists are stored as JSON strings, which Gson parses
 * into Screens and List<String> on first access. Screen and its nested types are Gson targets, so
 * their SerializedName keys must match the stored JSON; their private setters leave outside code
 * able only to read the parsed values.
 */
package app.booking

import accessfilter.EntityStore
import app.entity5.Entity
import app.media.MediaEntity
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class ExhibitorInfo(entity: Entity): EntityWrapper<ExhibitorInfo>(entity, ::ExhibitorInfo) {

    companion object {

    }

    /**
     * One stand screen as parsed from JSON; any key missing from the JSON keeps its initial null
     * or 0, so callers must handle a null type, links, images or URL.
     */
    class Screen {
        @SerializedName("id") private var id: Int = 0
        @SerializedName("title") var title: String? = null
            private set
        @SerializedName("attachmentTitle") private var attachmentTitle: String? = null
        @SerializedName("section_title") var sectionTitle: String? = null
            private set
        @SerializedName("delta") private var delta: Int = 0
        @SerializedName("type") var type: ScreenType? = null
            private set
        @SerializedName("videoType") private var videoType: VideoType? = null
        @SerializedName("links") var links: List<ScreenLink>? = null
            private set
        @SerializedName("images") var images: List<ScreenImage>? = null
            private set
        @SerializedName("presentationUrl") var presentationUrl: String? = null
            private set
        @SerializedName("catalogUrl") var catalogUrl: String? = null
            private set
        @SerializedName("videoUrl") var videoUrl: String? = null
            private set

        /**
         * Gson maps JSON strings to these constants through the SerializedName values, not
         * machineName; a string that matches none, such as "gallery", leaves type as null.
         */
        enum class ScreenType(private val machineName: String) {
            @SerializedName("image") IMAGE("image"),
            @SerializedName("presentation") PRESENTATION("presentation"),
            @SerializedName("video") VIDEO("video"),
            @SerializedName("links") LINKS("links"),
            @SerializedName("products_catalog") PRODUCTS_CATALOG("products_catalog")
        }

        enum class VideoType(private val machineName: String) {
            @SerializedName("youtube") YOUTUBE("youtube"),
            @SerializedName("vimeo") VIMEO("vimeo")
        }

        class ScreenLink {
            @SerializedName("title") var title: String? = null
                private set
            @SerializedName("imageUrl") private var imageUrl: String? = null
            @SerializedName("link") var link: String? = null
                private set
        }

        class ScreenImage {
            @SerializedName("title") private var title: String? = null
            @SerializedName("imageUrl") var imageUrl: String? = null
                private set
            @SerializedName("description") private var description: String? = null
        }
    }

    /**
     * Top-level shape of the stand JSON; the default argument gives an empty list when the
     * "screens" key is absent, so "{}" parses to zero screens.
     */
    class Screens(@SerializedName("screens") val screens: List<Screen> = arrayListOf())

    val imageId by lazy {
        entity.getInt("image")
    }
    /**
     * Resolved from imageId on first access; it is null when EntityStore finds no matching entity,
     * and that null is cached like any other lazy value.
     */
    val company by lazy {
        EntityStore.findImageEntity(imageId)?.let(::MediaEntity)
    }
    val logoUrl by lazy {
        entity.getStringOrNull("logoImageUrl")
    }
    val name by lazy {
        entity.getString("name")
    }
    val info by lazy {
        entity.getString("info")
    }
    val description by lazy {
        entity.getString("description")
    }
    val link by lazy {
        entity.getString("link")
    }
    val companyName by lazy {
        entity.getStringOrNull("companyName")
    }
    val annotation by lazy {
        entity.getStringOrNull("annotation")
    }
    /**
     * Parsed once from the stored JSON, with "{}" passed as the fallback to getStringOrDefault,
     * which yields a Screens whose list is empty.
     */
    val stand: Screens by lazy {
        Gson().fromJson(
            entity.getStringOrDefault("stand", "{}"),
            Screens::class.java
        )
    }
    /**
     * Each contact list is stored as a JSON array string: the "[]" fallback parses to an empty
     * list, and a value such as ["x"] parses to a one-element list.
     */
    val companyAddresses: List<String> by lazy {
        Gson().fromJson(
            entity.getStringOrDefault("companyAddresses", "[]"),
            object : TypeToken<List<String>>() {}.type
        )
    }
    val companyEmails: List<String> by lazy {
        Gson().fromJson(
            entity.getStringOrDefault("companyEmails", "[]"),
            object : TypeToken<List<String>>() {}.type
        )
    }
    val companyPhones: List<String> by lazy {
        Gson().fromJson(
            entity.getStringOrDefault("companyPhones", "[]"),
            object : TypeToken<List<String>>() {}.type
        )
    }
    val companySiteUrls: List<String> by lazy {
        Gson().fromJson(
            entity.getStringOrDefault("companySiteUrls", "[]"),
            object : TypeToken<List<String>>() {}.type
        )
    }
}
