/*
 * Holds the roles, users and groups that an operation is open to. It can become an AccessRule
 * request, or an Entity that carries the whole model as a JSON string under "operation", which
 * fromJsonObject reads back.
 */
package access.picker

import model.AccessRule
import app.entity5.Entity
import app.json.JsonParser

data class WorkshopAccessModel(
    var operation: String? = null,
    var roles: WorkshopAccessModelRoles = WorkshopAccessModelRoles(),
    var users: List<Int> = ArrayList(),
    var groups: List<Int> = ArrayList()
) {
    constructor(
        operation: String, roles: List<Int>, users: List<Int>,
        groups: List<Int>, allRoles: Boolean
    ) : this(operation, WorkshopAccessModelRoles(roles, allRoles), users, groups)

    /**
     * True when a role list or the all-roles flag is set, or when users or groups are non-empty.
     */
    fun hasAssignments(): Boolean = roles.hasAnyRole() || users.isNotEmpty() || groups.isNotEmpty()

    fun toJsonObject(): Entity {
        val json = JsonParser.instance.toJson(this)
        return Entity().apply { putString("operation", json) }
    }

    fun toRequest(): AccessRule {
        // A null operation is sent as an empty string.
        return AccessRule(operation ?: "", roles.roles, users, groups, roles.allRoles)
    }

    companion object {
        fun createForOperation(operation: String?): WorkshopAccessModel {
            return WorkshopAccessModel(operation = operation)
        }

        fun fromJsonObject(e: Entity): WorkshopAccessModel {
            return JsonParser.instance.fromJson(
                e.getString("operation"),
                WorkshopAccessModel::class.java
            )
        }
    }
}
