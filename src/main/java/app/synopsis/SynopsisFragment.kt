/*
 * Describes one video fragment as Gson-mapped fields, with nested types for playback links, like
 * state, access keys and the fragment kind. Instances come either from JSON through the serialized
 * names or from a stored Entity through fromEntity. fromEntity fills a subset of the fields and
 * builds the links and keys directly. FragmentLinks holds its key context as raw JSON and parses
 * it into FragmentKeys only when getKeys is called, then caches the result. isOwnedByCurrentUser
 * compares profileId with the profile id held by the session settings.
 */
package app.synopsis

import app.entity5.Entity
import app.entity5.getBoolean
import app.json.JsonParser
import com.google.gson.annotations.SerializedName
import app.session.ProtobrainSettingsManager as SettingsManager
import com.google.gson.JsonElement
import user.model.ErrorResult
import java.util.Locale
import java.util.UUID

class SynopsisFragment : ErrorResult() {
    @SerializedName("streamId")
    private var streamId = 0

    @SerializedName("platform_client_id")
    var platformClientId = 0

    @SerializedName("data_layer_id")
    var dataLayerId = 0

    @SerializedName("description")
    var description: String? = null

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("short_title")
    var shortTitle: String? = null
        private set

    @SerializedName("start")
    private var start: Long = 0

    @SerializedName("end")
    private var end: Long = 0

    @SerializedName("thumbnail")
    var thumbnail: String? = null

    @SerializedName("fragment")
    var fragment: FragmentLinks? = null

    @SerializedName("id")
    var id = 0

    @SerializedName("length")
    var length: Long = 0

    @SerializedName("created")
    var created: Long = 0
        private set

    @SerializedName("profile_id")
    var profileId = 0

    @SerializedName("offset_length")
    var offsetLength: Long? = null

    @SerializedName("offset_position")
    var offsetPosition: Long? = null

    @SerializedName("is_private")
    private var isPrivate = false

    @SerializedName("process_time")
    var processTime: Long = 0

    @SerializedName("timestamp")
    var timestamp: Long = 0

    @SerializedName("is_invalid")
    var isInvalid = false
        private set

    @SerializedName("likes_count")
    var likesCount = 0

    @SerializedName("external")
    var external: LikeInfo? = null

    /**
     * Each new instance gets a fresh random UUID string, which JSON input or fromEntity overwrite.
     */
    @SerializedName("uuid")
    var uuid = UUID.randomUUID().toString()

    @SerializedName("sent_to_server")
    private var sentToServer = true

    /**
     * Defaults to a user fragment, and fromEntity falls back to the same value for unknown types.
     */
    @SerializedName("fragment_type")
    var fragmentType = FragmentType.USER_VIDEO_FRAGMENT

    class FragmentLinks {
        @SerializedName("type")
        private var type: String? = null

        @SerializedName("url")
        private var url: String? = null

        @SerializedName("share_url")
        private var shareUrl: String? = null

        /**
         * Kept unparsed so that FragmentKeys are only built when getKeys asks for them.
         */
        @SerializedName("context")
        private var context: JsonElement? = null

        private var keys: FragmentKeys? = null

        @SerializedName("is_private")
        var isPrivate = false

        @SerializedName("access_type")
        private var accessType: String? = null

        fun getAccessType(): String? {
            return accessType
        }

        // Lazily parses the keys from the JSON context on first access.
        fun getKeys(): FragmentKeys? {
            // A non-null cache wins over the context, whether it was parsed earlier or given
            // through setKeys. A missing or JSON-null context leaves the cache null, so each later
            // call checks again.
            if (keys == null) {
                val contextData = context
                if (contextData != null && !contextData.isJsonNull) {
                    keys = JsonParser.fromJson(contextData, FragmentKeys::class.java)
                    return getRawKeys()
                }
            }
            return keys
        }

        /**
         * Reads the cache without parsing, so null can mean either that there are no keys or that
         * they are not parsed yet.
         */
        fun getRawKeys(): FragmentKeys? {
            return keys
        }

        @SerializedName("facecast_numeric_id")
        var facecastNumericId: Int? = null
            private set

        fun getShareUrl(): String? {
            return shareUrl
        }

        fun getUrl(): String? {
            return url
        }

        fun setKeys(fragmentKeys: FragmentKeys?) {
            keys = fragmentKeys
        }

        fun setShareUrl(shareUrl: String?) {
            this.shareUrl = shareUrl
        }

        fun setUrl(url: String?) {
            this.url = url
        }
    }

    class LikeInfo {
        @SerializedName("was_liked")
        var isLiked = false
    }

    open class FragmentKeys {
        @SerializedName("key")
        var key: String? = null

        @SerializedName("eid")
        var eid: Int? = null

        @SerializedName("access_keys")
        val accessKeys = mutableListOf<String>()
    }

    enum class FragmentType(val type: String) {
        @SerializedName("user_video_fragment")
        USER_VIDEO_FRAGMENT("user_video_fragment"),

        @SerializedName("editor_video_fragment")
        EDITOR_VIDEO_FRAGMENT("editor_video_fragment"),

        @SerializedName("full_stream")
        FULL_STREAM("full_stream");

        companion object {
            /**
             * Lowercases the input with the default locale and compares it against each type
             * string. For example, "FULL_STREAM" becomes "full_stream" and returns FULL_STREAM;
             * anything unmatched returns null.
             */
            fun fromValue(type: String): FragmentType? {
                for (fragmentType in values()) {
                    if (fragmentType.type == type.lowercase(Locale.getDefault())) {
                        return fragmentType
                    }
                }
                return null
            }
        }
    }

    val isOwnedByCurrentUser: Boolean
        get() {
            val userId = profileId
            val currentUserId = SettingsManager.instance().profileId
            // Reports false whenever the settings hold no profile id, whatever profileId contains.
            return currentUserId != null && userId == currentUserId
        }

    companion object SynopsisMapper {
        fun fromEntity(entity: Entity): SynopsisFragment {
            val fragment = SynopsisFragment()
            // Throws if the entity has no numeric id. streamId, title, shortTitle, start, end and
            // created are never set here and keep their defaults.
            fragment.id = entity.getNumericId()!!
            fragment.platformClientId = entity.getInt("platformClientId")
            fragment.profileId = entity.getInt("PROFILE_ID")
            fragment.description = entity.getString("description")
            fragment.dataLayerId = entity.getInt("dataLayerId")
            fragment.uuid = entity.getString("uuid")
            fragment.likesCount = entity.getInt("LIKES_COUNT")
            fragment.offsetLength = entity.getLong3("offsetLength")
            fragment.offsetPosition = entity.getLong3("offsetPosition")
            fragment.length = entity.getLong3("length")
            fragment.processTime = entity.getLong3("process_time")
            fragment.thumbnail = entity.getString("thumbnail")
            // The entity's create_time goes to timestamp, not to created.
            fragment.timestamp = entity.getLong3("create_time")
            // external is always a fresh LikeInfo, so it is never null after mapping.
            fragment.external = LikeInfo().apply { this.isLiked = entity.getBoolean("WAS_LIKED") }
            fragment.fragmentType = FragmentType.fromValue(entity.getString("type")) ?: FragmentType.USER_VIDEO_FRAGMENT
            fragment.description = entity.getString("description")
            fragment.fragment = FragmentLinks().also {
                it.setUrl(entity.getString("uri"))
                it.setShareUrl(entity.getString("share_uri"))
                it.isPrivate = entity.getBoolean("isPrivate")
                // Setting keys here fills the cache, so getKeys returns this object; context stays
                // null and is never parsed.
                it.setKeys(FragmentKeys().apply {
                    key = entity.getString("key")
                    eid = entity.getInt("eid")
                })
            }
            return fragment
        }

    }
}
