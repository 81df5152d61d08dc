/*
 * Holds one permission entry deserialized with Gson: an operation name, the users, roles and
 * groups it covers, and a flag for whether every listed role is required. Each match method
 * reduces a caller to an id, a role list and a group list and passes them to isAccessibleTo. The
 * anonymous check looks only at the roles list.
 */
package model

import app.entity5.Entity
import app.settings.SettingsManager
import com.google.gson.annotations.SerializedName

class AccessRule(

	@SerializedName("operation")
	val operation: String = "",

	@SerializedName("roles")
	val roles: List<Int> = ArrayList(),

	@SerializedName("users")
	val users: List<Int> = ArrayList(),

	@SerializedName("groups")
	val groups: List<Int> = ArrayList(),

	@SerializedName("allRoles")
	val allRoles: Boolean = false
) {
	
	fun hasAccessToAnonymous(): Boolean = roles.contains(SettingsManager.getInstance().getAnonymousRoleId())

	/**
	 * With roles [2, 5] and user roles [5], the role test passes when allRoles is false (overlap
	 * {5}) but fails when it is true (2 is missing). With allRoles true and no roles listed,
	 * containsAll passes for anyone.
	 */
	fun isAccessibleTo(userId: Int, userRoles: List<Int>, userGroups: List<Int>): Boolean {
		return users.contains(userId) ||
				run { if (allRoles) userRoles.containsAll(roles) else roles.intersect(userRoles).isNotEmpty() }
				||
				groups.intersect(userGroups).isNotEmpty()
	}
	
	fun matchesUserAnother(userAnother: Entity): Boolean {
		val accountRoles = userAnother.getRelatedByType("term").map { it.id }

		return isAccessibleTo(userAnother.id, accountRoles, userAnother.ids)
	}
	
	fun matchesIds(id: Int, roles: List<Int>, groups: List<Int>) : Boolean =
		isAccessibleTo(id, roles, groups)
	
	fun matchesUserMe(userMe: Entity): Boolean {
		return isAccessibleTo(userMe.id, userMe.keyIdList, userMe.ids)
	}

	override fun toString(): String {
		return "$operation, roles=${roles}, users=${users}"
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AccessRule) return false

		if (operation != other.operation) return false
		if (roles != other.roles) return false
		if (users != other.users) return false
		if (groups != other.groups) return false
		if (allRoles != other.allRoles) return false

		return true
	}

	override fun hashCode(): Int {
		var result = operation.hashCode()
		result = 31 * result + roles.hashCode()
		result = 31 * result + users.hashCode()
		result = 31 * result + groups.hashCode()
		result = 31 * result + (if (allRoles) 1 else 0)
		return result
	}
}
