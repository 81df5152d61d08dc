/*
 * Wraps a generic entity record as a post, reading each field from the entity's named parameters
 * on first access and caching it through lazy delegates. Author profiles are rebuilt from
 * flattened author fields into new user entities. The original-post fields arrive as JSON strings
 * and are parsed with Gson into the nested data classes. Like state and progress or comment counts
 * are forwarded to two helper objects constructed from the same entity.
 */
package app.post

import accessfilter.Config
import app.booking.EntityWrapper
import app.entity.EntityObject
import app.media4.Attachment
import app.media4.ImageAttachment
import app.profile3.Profile as User
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import org.threeten.bp.ZonedDateTime
import app.comment4.FeedbackEntity
import feedback.LikeEntity
import feedback.Likeable

class Post(entity: EntityObject) : EntityWrapper<Post>(entity, ::Post), Likeable {

    /**
     * Both helpers are built from this post's entity at construction, and the like and progress
     * members below only forward to them.
     */
    private val state: LikeEntity = LikeEntity(entity)
    private val progress: FeedbackEntity = FeedbackEntity(entity)

    val author: User? by lazy(::computeAuthor)

    private fun computeAuthor(): User? {
        var profile: User? = null
        // Without an author parameter the author stays null, so isMine and isSameAuthor then
        // compare a null id.
        if (entity.hasParam("author")) {
            // The new user entity carries only the id, image URL, name and surname copied from the
            // post's own parameters.
            profile = User(
                (EntityObject.COMPANION.create(
                    id = entity.getInt("author"), type = "user",
                )).also {
                    it.setValue("imageUrl", entity.getString("authorImageUrl"))
                    it.setValue("name", entity.getString("authorName"))
                    it.setValue("surName", entity.getString("authorSurName"))
                })
        }
        return profile
    }

    val createdAt: Long by lazy { entity.getLongValue("created") }
    val createdDate: ZonedDateTime by lazy { entity.getOffsetDateTime("created") }
    private val name: String? by lazy { entity.getString("name") }
    val info: String by lazy { entity.getString("info") }
    val imageUrl: String by lazy { entity.getString("imageUrl") }
    val accessType: String? by lazy { entity.getString("accessType") }
    val attachments: List<Attachment<*>> by lazy {
        // Slides the factory cannot turn into an attachment are dropped rather than failing the
        // list.
        entity.slides.mapNotNull { attachment ->
            Attachment.factory.create(attachment)
        }
    }
    val assets: List<ImageAttachment> by lazy {
        // Only slides of type assetImage are kept here.
        entity.slides.filter { it.isType("assetImage") }.map { image ->
            ImageAttachment(image)
        }
    }

    /**
     * Computed once, so a later change in the provider's value is not reflected by this post.
     */
    val isMine: Boolean by lazy { author?.id == Config.Providers.intProvider() }
    val isViewed: Boolean by lazy { entity.getBoolean("viewed") }
    val isDeleted: Boolean by lazy { entity.getBoolean("deleted") }
    val changedAt: Long by lazy { entity.getLongValue("changed") }
    val isForwarded: Boolean by lazy { entity.getBoolean("forwarded") }
    val isReplied: Boolean by lazy { entity.getBoolean("replied") }

    val originalPostInfo: OriginalPostInfo? by lazy {
        // A missing parameter gives null, since Gson returns null for a null string; malformed
        // JSON throws from the initializer on first read.
        val json = entity.getStringOrNull("originalPostInfo")
        Gson().fromJson(json, object : TypeToken<OriginalPostInfo>() {}.type)
    }

    val originalAssets: List<OriginalAssets>? by lazy {
        val json = entity.getStringOrNull("originalAssets")
        Gson().fromJson(json, object : TypeToken<List<OriginalAssets>>() {}.type)
    }

    val originalPost: OriginalPost? by lazy {
        val json = entity.getStringOrNull("originalPost")
        Gson().fromJson(json, object : TypeToken<OriginalPost>() {}.type)
    }

    val asset: EntityObject? by lazy {
        // Takes the first related entity whose type is none of these three, or null when there is
        // none.
        entity.getRelatedExcludingTypes("assetImage", "image", "video").firstOrNull()
    }

    companion object

    data class OriginalPostInfo(
        @SerializedName("value") val text: String? = null,
    )

    data class OriginalAssets(
        @SerializedName("previewUrl") val previewUrl: String? = null,
        @SerializedName("compressedImageUrl") val compressedImageUrl: String? = null,
        @SerializedName("imageUrl") val imageUrl: String? = null) {
        val images: String? by lazy(::computeImages)

        private fun computeImages(): String? {
            // Prefers the smallest available form: with previewUrl null, compressedImageUrl "c"
            // and imageUrl "i", the result is "c".
            return previewUrl ?: compressedImageUrl ?: imageUrl
        }
    }

    data class OriginalPost(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("author") val authorId: Int? = null,
        @SerializedName("authorName") val name: String? = null,
        @SerializedName("authorSurName") val surName: String? = null,
        @SerializedName("attachedImageUrl") val attachedImage: String? = null,
    ) {
        val author: User? by lazy(::computeAuthor)

        private fun computeAuthor(): User? {
            var profile: User? = null
            // Unlike the post's own author, this profile gets no image URL.
            if (authorId != null) {
                profile = User(
                    (EntityObject.COMPANION.create(
                        id = authorId, type = "user",
                    )).also {
                        it.setValue("name", name)
                        it.setValue("surName", surName)
                    })
            }
            return profile
        }
    }

    /**
     * Two posts that both lack an author count as the same author, since null equals null.
     */
    fun isSameAuthor(another: Post): Boolean {
        return author?.id == another.author?.id
    }

    override fun toString(): String {
        val repr = "$id:$info"
        // In debug mode an id of 12 and info "hi" give "12:hi viewed=true".
        return if (app.session.DebugPrefs.isDebugMode) "$repr viewed=$isViewed" else repr
    }

    /**
     * The percent is passed on unchecked.
     */
    fun setProgress(percent: Int) {
        progress.setProgress(percent)
    }

    fun setState(liked: Boolean) {
        state.setLiked(liked)
    }

    fun setStateIndex(likes: Int) {
        state.setLikes(likes)
    }

    /**
     * Likeable readers see whatever the like helper currently holds, including values set through
     * setState and setStateIndex.
     */
    override val isLiked: Boolean get() {
        return state.isLiked
    }

    override val likes: Int get() {
        return state.likes
    }

    /** The like count under the name the message holders read. */
    val likeCount: Int get() = likes

    /** The attached images. */
    val images: List<ImageAttachment> get() = assets

    fun getProgress(): Int {
        return progress.getProgress()
    }

    /** Kept on the entity under commentsCount; the comments screen updates it from its list. */
    var commentsCount: Int
        get() = progress.commentsCount
        set(value) { progress.commentsCount = value }
}
