/*
 * Holds the checks for event editing and id validity: edit rights need the canCreateOrEditEvent
 * permission, and list editing also needs the list's isEventList flag.
 */
package app.event

import app.entity5.getBoolean
import app.booking.Event
import app.permissions.PermissionChecker
import app.agenda.ListComponent

object EventPermissions {

    private val defaultPermission = false

    fun canCreateOrEdit(): Boolean = PermissionChecker.isAllowed("canCreateOrEditEvent") || defaultPermission

    fun canEditList(list: ListComponent): Boolean = canCreateOrEdit() && list.config.getBoolean("isEventList")

    /**
     * Null, zero and negative ids are all invalid, so only an event with a positive id counts as
     * saved.
     */
    fun isValidId(id: Int?): Boolean = id?.let { it > 0 } ?: false

    fun isSavedEvent(event: Event?): Boolean = isValidId(event?.id)
}
