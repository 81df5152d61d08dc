/*
 * Pairs a profile with its invitation status, which Gson maps from lowercase names.
 */
package app.profile3

import app.entity5.Entity
import com.google.gson.annotations.SerializedName

class RelationshipInvitation(
    entity: Entity,
    val status: RelationshipStatus?
): Profile( entity ) {

	enum class RelationshipStatus( val machineName: String ) {
		@SerializedName("invited") INVITED("invited"),
		@SerializedName("accepted") ACCEPTED("accepted"),
		@SerializedName("declined") DECLINED("declined"),
		@SerializedName("author") AUTHOR("author");
		companion object {
			/**
			 * Does a linear lookup over the four values; an unknown name such as "pending" returns
			 * null.
			 */
			fun fromMachineName(machineName: String): RelationshipStatus? = RelationshipStatus.values().find { it.machineName == machineName }
		}
	}
}
