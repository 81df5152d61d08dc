package biz.i20.data.ng.model.server

import app.entity5.Relationship
import app.user2.Relationship as RelationshipRequest

/**
 * One relation of a user as the profile update sends it: its type and relType and the ids of the
 * related entities.
 */
class UserRelation(
    val type: String,
    val relType: String,
    val ids: ArrayList<Int>
) {
    companion object {

        /**
         * Takes the user's relationship as stored, without the user's own id.
         */
        fun create(ownId: Int, relationship: Relationship): UserRelation =
            RelationshipRequest.fromRelationshipExcludingId(ownId, relationship).let {
                UserRelation(it.type, it.relType, ArrayList(it.identifiers))
            }

        /**
         * The relations in the form of the request body, in the same order.
         */
        fun convert(relations: List<UserRelation>): List<RelationshipRequest> =
            relations.map { RelationshipRequest(it.type, it.relType, it.ids) }
    }
}
