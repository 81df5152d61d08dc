package app.participants

import io.reactivex.Observable
import app.entity5.Entity
import app.entity.RemoteEntityGenerator
import app.generator.Generator

/**
 * Provides the combined list of participants (already assigned to the event)
 * and all available users (potential participants).
 *
 * This Generator merges two API responses:
 * - /user/list?${idParamName}=${id} - participants assigned to the event
 * - /user/list - all users in the system
 *
 */
class ParticipantsSource(private val eventEntity: Entity) : Generator<Unit> {

    // Store the initial IDs of participants to detect changes
    val participantsIds = mutableListOf<Int>()

    override fun generate(params: Unit): Observable<List<Entity>> {
        // The event's own id parameter limits this request to users already assigned to it.
        val participantsApiPath = "user/list?${eventEntity.idParamName}=${eventEntity.id}"
        val usersApiPath = "user/list"

        val participantsGenerator = RemoteEntityGenerator(participantsApiPath)
        val usersGenerator = RemoteEntityGenerator(usersApiPath)

        // Each time the participant response arrives, the id list is replaced, not appended. It
        // becomes the baseline that saving compares against.
        val participants = participantsGenerator.entities
            .doOnNext { participantsList ->
                // Store the initial participant IDs
                participantsIds.run {
                    clear()
                    addAll(participantsList.map { it.id })
                }
            }

        val allUsers = usersGenerator.entities

        // Participants come first, so distinctBy keeps their copy when an id is in both lists.
        // Participants [1, 2] and users [2, 3] give [1, 2, 3].
        return Observable.zip(participants, allUsers) { participantsList, usersList ->
            // Combine lists and remove duplicates (in case a participant is also in the users list)
            (participantsList + usersList).distinctBy { it.id }
        }
    }
}
