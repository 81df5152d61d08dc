/*
 * Holds a Gson-filled group with an id and a private role list. Equality, hash and toString all
 * cover both fields.
 */
package app.user2

import com.google.gson.annotations.SerializedName

class UserGroup {
	@SerializedName("id")
	var id: Int = 0

	@SerializedName("roles")
	private var roles: List<Role>? = null

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is UserGroup) return false

		if (id != other.id) return false
		// Role lists compare element by element, and Role equality uses only its id.
		if (roles != other.roles) return false

		return true
	}

	override fun hashCode(): Int {
		var result = id
		// A null roles list hashes to 0.
		result = 31 * result + roles.hashCode()
		return result
	}

	override fun toString(): String {
		return "UserGroup(id=$id, roles=$roles)"
	}


}
