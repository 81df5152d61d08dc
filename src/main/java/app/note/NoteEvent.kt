/*
 * Describes a note being updated, created or deleted, carrying the note and a parent id. Unless
 * the parent id is given, it is computed at construction from the entity found for the note's
 * numericId: the first positive countRelated result for event, user, then exhibit, else 0.
 */
package app.note

import accessfilter.EntityStore
import app.entity5.Entity

class NoteEvent(
        val eventType: EventType,
        val note : Entity?,
        val parentGeneratedId : Int = findParentId(EntityStore.createWrapper().findImageEntity(note?.numericId))
) {

    enum class EventType {
        UPDATE,
        CREATE,
        DELETE
    }

    companion object {

        // Primer valor positivo entre "event", "user" y "exhibit"; si no hay ninguno, 0
        private fun findParentId(noteEntity: Entity?): Int {
            return with(EntityStore) {
                if ( noteEntity != null ) {
                    countRelated(noteEntity,"event").takeIf { it > 0 }
                            ?: countRelated(noteEntity,"user").takeIf { it > 0 }
                            ?: countRelated(noteEntity,"exhibit").takeIf { it > 0 }
                            ?: 0
                } else 0
            }
        }

    }

}
