/*
 * Answers permission questions by looking up function names in the settings' function access map.
 * Global checks use the bare name as the key. Entity checks first try the key name_type_id and
 * fall back to the global entry only when that key is absent. A found entry must allow every
 * requested operation, VIEW by default. The user is judged by id, roles and group ids when logged
 * in, and by plain read access otherwise. A name absent from the map means false.
 */
package app.permissions

import app.access2.AccessOperation
import app.entity5.Entity
import model.FieldAccess
import app.session.UserManager
import app.settings.SettingsManager

object PermissionChecker {
    /** The checker itself, under the names some callers reach it by. */
    val instance: PermissionChecker @JvmName("instanceValue") get() = this

    fun getInstance(): PermissionChecker = this


    /**
     * Tests the entry against the given user entity, not the logged-in user; a missing entry gives
     * false.
     */
    fun allowsFunction(
            user: Entity,
            functionName: String,
            vararg operators: AccessOperation = arrayOf(AccessOperation.VIEW)
    ): Boolean {
        return SettingsManager.getInstance().functionAccessMap[functionName]?.let { allowsAll(user, it, *operators) } ?: false
    }

    fun allowsAll(user: Entity, function: FieldAccess, vararg operators: AccessOperation): Boolean {
        // all over an empty operator list is true, and this method has no VIEW default, so calling
        // it with no operations passes.
        return operators.all { function.canReadAsUser(user, it) }
    }

    /**
     * There are two gates. First, the screen flag must allow VIEW for anotherUser's entity key or
     * its global fallback. Then, only if the role function exists, its entry must allow
     * anotherUser. For example, an allowed flag with no role entry gives true, while an allowed
     * flag with a denying role entry gives false.
     */
    fun canQuestionUser(anotherUser: Entity): Boolean {
        return if (!allowsEntityFunction(anotherUser, "showQuestionOnUserScreen")) {
            false
        } else {
            if (isFunctionDefined("rolesWithWhomWeCanQuestion")) {
                allowsFunction(anotherUser, "rolesWithWhomWeCanQuestion")
            } else {
                true
            }
        }
    }

    /**
     * Same two gates as canQuestionUser, using the chat flag and the chat role function.
     */
    fun canChatWithUser(anotherUser: Entity): Boolean {
        return if (!allowsEntityFunction(anotherUser, "showChatButtonOnUserScreen")) {
            false
        } else {
            if (isFunctionDefined("rolesWithWhomWeCanChat")) {
                allowsFunction(anotherUser, "rolesWithWhomWeCanChat")
            } else {
                true
            }
        }
    }

    /**
     * Same two gates, using the meeting flag and the meeting role function.
     */
    fun canMeetWithUser(anotherUser: Entity): Boolean {
        return if (!allowsEntityFunction(anotherUser, "canMeetingOnUserScreen")) {
            false
        } else {
            if (isFunctionDefined("rolesWithWhomWeCanMeeting")) {
                allowsFunction(anotherUser, "rolesWithWhomWeCanMeeting")
            } else {
                true
            }
        }
    }

    /**
     * Same two gates, using the points flag and the points role function.
     */
    fun canSeePointsOfUser(anotherUser: Entity): Boolean {
        return if (!allowsEntityFunction(anotherUser, "showPointsOnProfile")) {
            false
        } else {
            if (isFunctionDefined("rolesOnWhomWeCanSeePoints")) {
                allowsFunction(anotherUser, "rolesOnWhomWeCanSeePoints")
            } else {
                true
            }
        }
    }

    fun allowsGlobalFunction(functionName: String, vararg operators: AccessOperation = arrayOf(AccessOperation
            .VIEW)): Boolean {
        // A name absent from the map yields false instead of a global default.
        return SettingsManager.getInstance().functionAccessMap[functionName]?.checkOperators(*operators) ?: false
    }

    /**
     * Unlike allowsGlobalFunction, there is no VIEW default here, so passing no operations lets
     * any present entry pass.
     */
    fun allowsGlobalOperations(functionName: String, vararg operators: AccessOperation): Boolean =
        allowsGlobalFunction(functionName, *operators)

    fun allowsEntityOperations(entity: Entity?, functionName: String, vararg operators: AccessOperation): Boolean =
        allowsEntityFunction(entity, functionName, *operators)

    fun canMeetOnCalendar(): Boolean {
        return allowsGlobalFunction("canMeetingOnCalendar")
    }

    /**
     * Example: id 7, type "event" and "showQuestionOnEventScreen" give
     * "showQuestionOnEventScreen_event_7".
     */
    fun functionKeyFor(id: Int, type: String, functionName: String): String {
        return "${functionName}_${typeIdKey(id, type)}"
    }

    fun canSendPostToNotificationChannel(channel: Entity): Boolean {
        return allowsEntityFunction(channel, "sendPostInNotificationChannel")
    }

    private fun entityFunctionKey(entity: Entity?, functionName: String): String? {
        // A null entity gives a null key instead of a built one.
        return entity?.let { functionKeyFor(entity.id, entity.type, functionName) }
    }

    // An entity-specific setting takes precedence; otherwise the global function setting applies.
    fun allowsEntityFunction(
            entity: Entity?,
            functionName: String,
            vararg operators: AccessOperation = arrayOf(AccessOperation.VIEW)
    ): Boolean {
        val key = entityFunctionKey(entity, functionName)
        val fieldAccess = SettingsManager.getInstance().functionAccessMap[key]
        // A found entity entry decides alone, even when it denies. Only a missing entry falls back
        // to the global entry under the bare name.
        return fieldAccess?.checkOperators(*operators) ?: allowsGlobalFunction(functionName, *operators)
    }

    fun canSendPostAsPrivateToFeedback(channel: Entity): Boolean {
        return allowsEntityFunction(channel, "sendPostAsPrivateToFeedbackChannel")
    }

    fun canQuestionOnEvent(event: Entity): Boolean {
        return allowsEntityFunction(event, "showQuestionOnEventScreen")
    }

    // Logged-in users are checked by their id, roles and groups; anonymous users by plain read access.
    private fun FieldAccess.checkOperators(vararg operators: AccessOperation): Boolean {
        // Login state is read on every call, so the same entry can answer differently before and
        // after login.
        val userManager = UserManager.get()
        return if (userManager.isLoggedIn) {
            with(userManager.userInfo) {
                operators.all {
                    // Each operation is checked against the user's id, roles and group ids.
                    canReadByIds(
                            id,
                            roles,
                            groups.map { it.id },
                            it)
                }
            }
        } else {
            operators.all { canRead(it) }
        }
    }

    fun hasFunction(functionName: String): Boolean {
        return SettingsManager.getInstance().functionAccessMap.containsKey(functionName)
    }

    /**
     * Example: id 7 and type "event" give "event_7", which functionKeyFor appends after the
     * function name.
     */
    fun typeIdKey(id: Int, type: String): String {
        return "${type}_$id"
    }

    /** A global function flag, in the forms screens ask for it. */
    fun isEnabled(functionName: String): Boolean = allowsGlobalFunction(functionName)

    fun isAllowed(functionName: String): Boolean = allowsGlobalFunction(functionName)

    fun isEnabledFor(functionName: String): Boolean = allowsGlobalFunction(functionName)

    fun isFunctionEnabled(functionName: String): Boolean = allowsGlobalFunction(functionName)

    /**
     * Checks presence only: an entry that denies everyone still counts as defined, which is enough
     * to switch on the role checks above.
     */
    fun isFunctionDefined(function: String): Boolean {
        return SettingsManager.getInstance().functionAccessMap.containsKey(function)
    }
}
