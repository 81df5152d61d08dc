/*
 * Wraps a raw entity as an event-like record with typed properties. Most properties read their key
 * from the entity once, on first access, and keep that value, while isPublicFree, isTitleHidden
 * and programId are worked out again on each read. The key strings live in the companion object.
 */
package entitydetails

import accessfilter.EntityStore
import app.booking.EntityWrapper
import app.entity5.Entity
import app.entity5.getBoolean
import org.threeten.bp.ZonedDateTime

class EntityDetails(entity: Entity): EntityWrapper<EntityDetails>(entity, ::EntityDetails) {

    val name: String by lazy { entity.getString(Name) }

    val image: Int? by lazy { entity.getIntOrNull(Image) }

    /**
     * Looked up in the entity store only when image is set; a missing image leaves this null
     * without any lookup.
     */
    val imageEntity: Entity? by lazy { image?.let(EntityStore.store()::findImageEntity) }

    val info: String by lazy { entity.getString(Info) }

    val logoImageUrl: String? by lazy { entity.getStringOrNull(LogoImageUrl) }

    val isPrivate: Boolean by lazy { entity.getBoolean(IsPrivate) }

    /**
     * A missing access status counts as free, so only a stored value other than "free" makes this
     * false.
     */
    val isFree: Boolean by lazy { entity.getStringOrDefault(AccessStatus, AccessStatus_FREE) == AccessStatus_FREE }

    val isPublicFree: Boolean
        get() = isPrivate.not() && isFree

    val color: Int? by lazy { entity.getColorOrNull(Color) }

    /**
     * First related entity of the place type, or null when there is none.
     */
    val place: Entity? by lazy { entity.getRelatedByType(Place).firstOrNull() }

    val dateStart: ZonedDateTime by lazy { entity.getDateTimeOffset(DateStart) }

    /**
     * May be null, while dateStart is read as required.
     */
    val dateEnd: ZonedDateTime? by lazy { entity.getDateTimeOffsetOrNull(DateEnd) }

    val titleAlignment: String by lazy { entity.getString(TitleAlignment) }

    val hideTitle: Boolean by lazy { entity.getBoolean(HideTitle) }

    /** [hideTitle] under the name the event header reads. */
    val isTitleHidden: Boolean get() = hideTitle

    val programId: Int? get() = entity.programId

    val envId: Int? by lazy { entity.getIntOrNull(EnvId) }

    companion object {
        private const val Name = "name"
        private const val Image = "image"
        private const val Info = "info"
        private const val LogoImageUrl = "logoImageUrl"
        private const val IsPrivate = "isPrivate"
        private const val AccessStatus = "accessStatus"
        private const val AccessStatus_FREE = "free"
        private const val Color = "color"
        private const val Place = "place"
        private const val DateStart = "dateStart"
        private const val DateEnd = "dateEnd"
        private const val TitleAlignment = "titleAlignment"
        private const val HideTitle = "hideTitle"
        private const val EnvId = "envId"
    }
}
