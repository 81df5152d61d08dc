/*
 * Holds the access rules for one named field and answers whether a caller may perform an operation
 * on it. Each public check builds a predicate over AccessRule, based on the anonymous role,
 * another user, raw ids or the current user, and hands it to hasAccessFor. That method first
 * applies the hide check for the three role-list keys. It then looks for any rule whose operation
 * covers the requested one.
 */
package model

import app.access2.AccessOperation
import app.access2.AccessOperation.EDIT
import app.access2.AccessOperation.HIDE
import app.access2.AccessOperation.MODERATE
import app.access2.AccessOperation.READ
import app.access2.AccessOperation.VIEW
import app.access2.AccessOperation.WRITE
import app.entity5.Entity
import com.google.gson.annotations.SerializedName

class FieldAccess(
	@SerializedName("machine_name")
	var machineName: String,
	@SerializedName("access")
	val accesses: List<AccessRule>
) {
	companion object {
		private val roleAccessKeys = listOf(
			"rolesWithWhomWeCanChat",
			"rolesWithWhomWeCanMeeting",
			"rolesWithWhomWeCanQuestion"
		)
	}

	private fun hasAccessFor(
		predicate: (AccessRule) -> Boolean,
		operation : AccessOperation
	): Boolean {
		// A matching hide rule on a role-restricted field denies access outright
		if (hasAnyAccess(predicate)) return false

		// Broader operations also grant the requested one
		val requiredOperations = when (operation) {
			// For example, a request for VIEW passes on an EDIT rule, as long as the predicate
			// accepts that rule.
			VIEW, READ -> listOf(READ, VIEW, WRITE, EDIT)
			WRITE -> listOf(WRITE, EDIT)
			MODERATE -> listOf(MODERATE, EDIT)
			else -> listOf(operation)
		}.map { it.machineName }

		// Rules are matched by comparing their operation string with each operation's machineName.
		// If no rule matches, the result is false.
		return accesses.filter { it.operation in requiredOperations }.any(predicate)
	}
	
	private fun hasAnyAccess(predicate: (AccessRule) -> Boolean): Boolean {
		return hasRoleAccessKey() && matchesHiddenAccess(predicate)
	}
	
	private fun hasRoleAccessKey() = machineName in roleAccessKeys
	
	private fun matchesHiddenAccess(predicate: (AccessRule) -> Boolean): Boolean {
		// Only the first hide rule is consulted, and any later hide rules are ignored.
		val accessHide = accesses.firstOrNull { it.operation == HIDE.machineName }
		return accessHide != null && predicate(accessHide)
	}
	
	fun canRead(readOperator: AccessOperation = VIEW): Boolean {
		return hasAccessFor(AccessRule::hasAccessToAnonymous, readOperator)
	}

	fun canReadAsUser(userAnother: Entity, readOperator: AccessOperation): Boolean {
		return hasAccessFor({ it.matchesUserAnother(userAnother) }, readOperator)
	}

	fun canReadByIds(id: Int, roles: List<Int>, groups: List<Int>, readOperator: AccessOperation) : Boolean {
		return hasAccessFor({ it.matchesIds(id, roles, groups) }, readOperator)
	}

	fun canReadAsMe(userMe: Entity, readOperator: AccessOperation = VIEW): Boolean {
		return hasAccessFor({ it.matchesUserMe(userMe) }, readOperator)
	}

	override fun toString(): String {
		return machineName
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is FieldAccess) return false
		if (machineName != other.machineName) return false
		if (accesses != other.accesses) return false
		return true
	}

	override fun hashCode(): Int {
		var result = machineName.hashCode()
		result = 31 * result + accesses.hashCode()
		return result
	}
}
