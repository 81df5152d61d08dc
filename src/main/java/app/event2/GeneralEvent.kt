/*
 * Converts between a generic Entity record and GeneralEvent, a flat data class that Gson can
 * serialize under the keys in its SerializedName annotations. Factory.fromEntity reads the named
 * fields out of an Entity. Factory.toEntity builds a new Entity from the event's id and entityType
 * and writes the other fields back under the same names.
 */
package app.event2

import app.entity5.Entity
import app.entity5.getBoolean
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys match the Entity field names used by Factory.
 */
data class GeneralEvent(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("dateStart") val dateStart: Long? = null,
    @SerializedName("dateEnd") val dateEnd: Long? = null,
    @SerializedName("titleAlignment") val titleAlignment: String = "",
    @SerializedName("hideTitle") val hideTitle: Boolean = false,
    @SerializedName("envId") val envId: Int? = null,
    @SerializedName("onMySchedule") val onMySchedule: Boolean = false,
    @SerializedName("entityType") val entityType: String = "",
) {
    companion object Factory {
        /**
         * envId comes from the argument rather than from the entity. entityType copies
         * entity.type, so toEntity can recreate the same kind of Entity.
         */
        fun fromEntity(entity: Entity, envId: Int) =
            GeneralEvent(
                id = entity.id,
                name = entity.getString("name"),
                dateStart = entity.getLong3("dateStart"),
                dateEnd = entity.getLong3("dateEnd"),
                titleAlignment = entity.getString("titleAlignment"),
                hideTitle = entity.getBoolean("hideTitle"),
                envId = envId,
                onMySchedule = entity.getBoolean("onMySchedule"),
                entityType = entity.type,
            )

        fun toEntity(generalEvent: GeneralEvent): Entity {
            // id and entityType are not written with setValue; they go into Entity.create instead.
            val entity = Entity.create(generalEvent.id, generalEvent.entityType)
            entity.setValue("name", generalEvent.name)
            entity.setValue("dateStart", generalEvent.dateStart)
            entity.setValue("dateEnd", generalEvent.dateEnd)
            entity.setValue("titleAlignment", generalEvent.titleAlignment)
            entity.setValue("hideTitle", generalEvent.hideTitle)
            // envId is stored as a field here, but fromEntity takes it from its caller and does
            // not read this field back.
            entity.setValue("envId", generalEvent.envId)
            entity.setValue("onMySchedule", generalEvent.onMySchedule)
            return entity
        }
    }
}
