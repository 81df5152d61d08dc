/*
 * Holds the editable fields of a channel being created and turns them into a creation request that
 * carries participants only by their ids.
 */
package app.channel4

import app.entity5.Entity
import app.request.CreateDiscussionChannelRequest

data class PendingChannel(
    var topic: String = "",
    var description: String = "",
    val participants: MutableList<Entity> = arrayListOf()
) {
    fun toRequest(): CreateDiscussionChannelRequest {
        return CreateDiscussionChannelRequest(topic, description, participants.map { it.id })
    }
}
