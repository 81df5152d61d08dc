package app.participants

import app.component.BaseComponent
import data.RemoteEntity
import app.entity5.Query as ComponentContainer
import app.entity5.Entity
import app.entity5.EntityObject
import app.schedule.sections.EntityGroup
import app.agenda.ListComponent
import sort.ParticipantSorter

/**
 * Read-only participants list screen component.
 * Displays participants of a specific event, grouped by relation type.
 */
class ParticipantsListScreen(obj: ComponentContainer, parent: BaseComponent?) :
    ListComponent(obj, parent) {

    //--- fields ---//
    private val event = params.entity

    /**
     * A new grouper is built on every call, so relationships are read from the event as it is at
     * that moment.
     */
    override fun groupEntities(data: List<Entity>): List<EntityGroup> {
        return RelationGrouper(event)
            .group(data)
    }

    companion object {
        /**
         * Creates a component container for the participants list.
         * @param entity The entity whose participants are being shown
         * @return ComponentContainer configured for participants list
         */
        fun create(entity: Entity): ComponentContainer {
            // The locally known users become both the sort order input and the first items.
            val participants = entity.getRelatedByType(EntityObject.USER)
            val participantIds = participants.map { it.id }
            return ComponentContainer(entity).also {
                it.type = "PARTICIPANTS_LIST"
                it.geoFilter = ParticipantSorter.create(participantIds)
                // A remote entity for the event's user list follows the local users, so the server
                // list is loaded alongside them.
                it.entitiesRaw = (participants + RemoteEntity.create("user/list?${entity.idParamName}=${entity.id}"))
                    .toMutableList()
            }
        }
    }
}
