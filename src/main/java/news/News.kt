package news

import app.booking.EntityWrapper
import app.booking.TextFormat
import app.entity5.Entity
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
 * A news entity: title, text, images and its publication state. Every value is read from the
 * entity on access, so a wrapper over an updated entity shows the update.
 */
class News(entity: Entity) : EntityWrapper<News>(entity, ::News) {

    /** The stored entity, which the repository saves or deletes. */
    val local: Entity get() = entity

    val title: String get() = entity.getString("name")

    /** The text, HTML or plain as [format] says. */
    val body: String get() = entity.getString("info")

    val status: Status get() = Status.fromMachineName(entity.getStringOrNull("publicationStatus"))

    val imageUrl: String get() = entity.getString("imageUrl")

    val imageId: Int get() = entity.getInt("image")

    val shareUrl: String? get() = entity.getStringOrNull("pageUrl")

    /** The scheduled publication time, or null when the news is (to be) published at once. */
    val publishDateTime: LocalDateTime? get() = publishTime()

    fun id(): Int = id

    fun title(): String = title

    fun message(): String = body

    fun status(): Status = status

    fun format(): TextFormat = TextFormat.fromMachineName(entity.getStringOrNull("format"))

    /** The publication time in epoch milliseconds, as the workshop keeps it (the entity holds seconds). */
    fun publishDateTimeMillis(): Long? = entity.getLongOrNull("publicationDate")?.times(1000)

    fun publishTime(): LocalDateTime? = publishDateTimeMillis()
        ?.takeIf { it > 0 }
        ?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault()) }

    fun attachPreviewUrl(): String? = entity.getStringOrNull("imagePreviewUrl")

    fun attachPhotoUrl(): String? = entity.getStringOrNull("imageUrl")

    /** Only plain-text news can be edited in the app; formatted text would lose its markup. */
    /** Counters and the user's like as the entity carries them. */
    var commentsCount: Int get() = entity.getInt("commentsCount")
        set(value) { entity.setValue("commentsCount", value) }
    val likesCount: Int get() = entity.getInt("likes")
    val isLiked: Boolean get() = entity.getBoolean("liked")
    val liked: Boolean get() = isLiked

    /** The names the news list view model reads. */
    val likes: Int get() = likesCount
    val comments: Int get() = commentsCount
    val dateToDisplay: org.threeten.bp.ZonedDateTime? get() = zonedDate
    val date: org.threeten.bp.ZonedDateTime get() = localDate.atZone(ZoneId.systemDefault())
    val programId: Int? get() = entity.getIntOrNull("programId")
    val commentPolicy: String? get() = entity.getStringOrNull("commentPolicy")
    val imagePreviewUrl: String? get() = attachPreviewUrl()
    val image: app.media.MediaEntity? get() = entity.getByKey("image")?.let { app.media.MediaEntity(it) }
    val statusText: String? get() = entity.getStringOrNull("publicationStatus")

    /** The publication date in the device's zone, null when unpublished; localDate is the creation date. */
    val zonedDate: org.threeten.bp.ZonedDateTime? get() = publishTime()?.atZone(ZoneId.systemDefault())
    val localDate: LocalDateTime get() = entity.getZonedDateTime("created")

    fun isEditable(): Boolean = format() == TextFormat.PLAIN_TEXT

    /** The publication status, by the machine name the server uses. */
    enum class Status(val machineName: String) {
        REJECTED("rejected"),
        IDLE_FOR_REVIEW("needs_review"),
        IDLE_FOR_PUBLISH("waiting_published"),
        PUBLISHED("published"),
        UNKNOWN("");

        companion object {
            fun fromMachineName(machineName: String?): Status =
                entries.firstOrNull { it.machineName == machineName } ?: UNKNOWN
        }
    }
}
