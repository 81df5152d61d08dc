/*
 * Reads a calendar event's fields from its Entity by key, each through a lazy property that is
 * computed on first access and then cached. Dates come in several forms, all read from the same
 * dateStart and dateEnd keys. Attendees pair each participant with its participation status, and
 * the author id is searched for among them. Access turns an AccessObject into a Gson-annotated
 * value.
 */
package app.booking

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import app.profile3.RelationshipInvitation
import com.google.gson.reflect.TypeToken
import app.entity5.AccessObject
import app.entity5.Entity
import app.entity5.getBoolean

class Event(
	entity: Entity
) : EntityWrapper<Event>(entity, ::Event)
{
	companion object
	
	val startDate by lazy { entity.getZonedDateTime("dateStart") }
	val endDate by lazy { entity.getZonedDateTime("dateEnd") }
	val startEpoch by lazy { entity.getLong("dateStart") }
	/**
	 * Unlike startEpoch, this may yield null.
	 */
	val endEpoch by lazy { entity.getLongOrNull("dateEnd") }
	val startDateTime by lazy { entity.getOffsetDateTime("dateStart") }
	val endDateTime by lazy { entity.getOffsetDateTime("dateEnd") }
	val startTimestamp by lazy { entity.getOffsetDateTime("dateStart").toEpochSecond() }
	val endTimestamp by lazy { entity.getOffsetDateTime("dateEnd").toEpochSecond() }
	
	val name by lazy { entity.getString("name") }
	val info by lazy { entity.getString("info") }
	val comment by lazy { entity.getString("comment") }
	val place by lazy { entity.getRelatedByType("place").firstOrNull() }
	val attendees by lazy {
		entity.participants.map {
			RelationshipInvitation(it, entity.getParticipationStatus(it))
		}
	}
	val category by lazy { DateRangeList.fromEntities(entity.getLayers()) }
	val format by lazy { TextFormat.fromMachineName(entity.getString("format")) }
	val meetingCategory by lazy { entity.getString("meetingCategory") }
	/**
	 * Defaults to an empty JSON array, so topics parses to an empty list when the key is missing.
	 */
	val userTopics by lazy { entity.getString("userTopics", "[]") }
	val topics by lazy {
		// An anonymous TypeToken subclass keeps the generic List<UserTopic> type, which Gson needs
		// to build typed elements.
		val type = object : TypeToken<List<UserTopic>>() {}.getType()
		Gson().fromJson<List<UserTopic>>(userTopics, type)
	}
	val titleAlignment by lazy { entity.getString("titleAlignment") }
	val isTitleHidden by lazy { entity.getBoolean("hideTitle") }
	val isOnMySchedule: Boolean? by lazy { entity.getBoolean("onMySchedule") }
	val envId by lazy { entity.getIntOrNull("envId") }
	
	/**
	 * Recomputed on every read, and -1 when no attendee is both AUTHOR and the current user.
	 */
	val authorId: Int get() = attendees.find {
		it.status == RelationshipInvitation.RelationshipStatus.AUTHOR && it.isCurrentUser
	}?.id ?: -1
	
	fun isAuthor(userId: Int) = authorId == userId
	
	data class UserTopic(
		@SerializedName("id") val id: Int,
		@SerializedName("topics") val topics: List<String>
	)
	
	data class Access(
		@SerializedName("operation") val operation: String? = null,
		@SerializedName("roles") val roles: List<Int>? = null,
		@SerializedName("allRoles") val allRoles: Boolean = false,
		@SerializedName("groups") val groups: List<Int>? = null,
		@SerializedName("users") val users: List<Int>? = null
	) {
		companion object AccessFactory {
			/**
			 * Maps text to operation and enabled to allRoles, and maps userIds, entityIds and
			 * roleIds to users, groups and roles.
			 */
			fun fromAccess(access: AccessObject) = Access(
				operation = access.text,
				users = access.userIds,
				allRoles = access.enabled,
				groups = access.entityIds,
				roles = access.roleIds
			)
		}
	}
}
