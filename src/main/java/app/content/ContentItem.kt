/*
 * Wraps an Entity as a content record whose fields are read from entity keys on first access and
 * then cached, except the publication status, which is read again each time. Like state and like
 * counts come from a LikeEntity built on the same entity. The order property reads and writes the
 * comments count of a FeedbackEntity over that entity.
 */
package app.content

import accessfilter.EntityStore
import app.booking.EntityWrapper
import app.booking.TextFormat
import app.comment4.FeedbackEntity
import app.entity5.Entity
import feedback.LikeEntity
import feedback.Likeable
import app.media.MediaEntity
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

class ContentItem(entity: Entity) : EntityWrapper<ContentItem>(entity, ::ContentItem), Likeable {

    private val source: LikeEntity = LikeEntity(entity)
    private val feedback: FeedbackEntity = FeedbackEntity(entity)

    val programId: Int? by lazy { entity.programId }
    val name: String by lazy { entity.getString("name") }
    val info: String by lazy { entity.getString("info") }
    val date: ZonedDateTime by lazy { entity.getOffsetDateTime("date") }
    private val publicationTimestampRaw: Long by lazy { entity.getLong("publicationDate") }
    /**
     * Nullable reading of the same key as publicationTimestampRaw.
     */
    val publicationTimestamp: Long? by lazy { entity.getLongOrNull("publicationDate") }
    val publicationDate: LocalDateTime by lazy { entity.getLocalDateTime("publicationDate") }
    val publicationDateTime: ZonedDateTime by lazy { entity.getOffsetDateTime("publicationDate") }
    val imageUrl: String by lazy { entity.getString("imageUrl") }
    val imageUrlSource: String? by lazy { entity.getStringOrNull("imageUrl") }
    val imagePreviewUrl: String? by lazy { entity.getStringOrNull("imagePreviewUrl") }
    val imageId: Int by lazy { entity.getInt("image") }
    /**
     * Reading this also resolves imageId; it is null when EntityStore has nothing for that id.
     */
    val imageEntity: MediaEntity? by lazy { EntityStore.findImageEntity(imageId)?.let(::MediaEntity) }
    val author: Int by lazy { entity.getInt("author") }
    val pageUrl: String? by lazy { entity.getStringOrNull("pageUrl") }

    /**
     * Holds no value of its own: it gets and sets the feedback comments count.
     */
    var order: Int
        get() = feedback.commentsCount
        set(value) {
            feedback.commentsCount = value
        }

    val format: TextFormat by lazy { TextFormat.fromMachineName(entity.getString("format")) }
    val publicationStatusName get() = entity.getString("publicationStatus")
    /**
     * Not lazy, so a status changed in the entity is seen on the next read.
     */
    val publicationStatus: PublicationStatus get() = PublicationStatus.fromMachineName(publicationStatusName)

    /**
     * True only when the id is positive and the format is plain text.
     */
    val isPlainText get() = id > 0 && format == TextFormat.PLAIN_TEXT

    /**
     * Статус публикации
     *
     */
    enum class PublicationStatus(val machineName: String) {

        REJECTED("rejected"),
        IDLE_FOR_REVIEW("needs_review"),
        IDLE_FOR_PUBLISH("waiting_published"),
        PUBLISHED("published"),
        UNKNOWN("");

        companion object {

            /**
             * Linear search over the constants: for example, "published" gives PUBLISHED, and any
             * string no constant carries gives UNKNOWN.
             */
            fun fromMachineName(machineName: String) = values().find { it.machineName == machineName } ?: UNKNOWN

        }

    }

    override val isLiked: Boolean get() {
        return source.isLiked
    }

    override val likes: Int get() {
        return source.likes
    }

}
