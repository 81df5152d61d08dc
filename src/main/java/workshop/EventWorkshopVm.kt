/*
 * Holds the editable state of a workshop event form and turns it back into relationships for
 * saving. The companion's create either fills every field from an existing event or builds a blank
 * one dated at the next quarter hour. Roles come from the settings' role list, narrowed to those
 * the event's first attachment names. buildGroups converts user groups and places into
 * Relationship entries. isValid gates the form, and checkPlaceCount wraps a save action so a
 * confirmation dialog runs first when several places are set.
 */
package workshop

import android.content.Context
import app.booking.Event
import app.booking.TextFormat
import app.database.repository.EntityCache
import app.dialog.Dialogs
import app.entity5.AccessObject
import app.entity5.Entity
import app.paging.getUserEntries
import app.place2.Venue
import app.res.StringResources
import app.settings.SettingsManager
import app.user2.Relationship
import app.user2.Role
import io.reactivex.Completable
import entitydetails.EntityDetails
import usergroup.UserRelGroup

data class EventWorkshopVm(
    val event: Event,
    var title: String,
    var description: String,
    var comment: String,
    var places: List<Venue>,
    var roles: List<Role> = emptyList(),
    private val users: List<Int> = emptyList(),
    var userGroups: List<UserRelGroup>,
    val date: WorkshopEventDate?,
    val format: TextFormat,
    var program: EntityDetails? = null,
    val access: List<AccessObject>? = null
) {
    companion object {
        private fun createEmpty(): EventWorkshopVm {
            return EventWorkshopVm(
                event = Event(Entity()),
                title = "",
                description = "",
                comment = "",
                places = ArrayList(),
                roles = emptyList(),
                users = emptyList(),
                userGroups = ArrayList(),
                date = WorkshopEventDate.createNow(),
                format = TextFormat.PLAIN_TEXT
            )
        }

        private fun fromEvent(event: Event): EventWorkshopVm {
            val roles = SettingsManager.getInstance().roles
            // Role ids are read from the first attachment only; with no attachment or null userIds
            // the list is empty, so no roles are preselected.
            val preselectedRoles: List<Any?> = event
                .getEntity()
                .attachments
                .firstOrNull()?.userIds ?: emptyList()

            return EventWorkshopVm(
                event = event,
                roles = roles.filter {
                    // A role matches on either its id or its fullId, because the attachment's ids
                    // are compared against both forms.
                    preselectedRoles.contains(it.id) || preselectedRoles.contains(it.fullId)
                },
                title = event.name,
                description = event.info,
                comment = event.comment,
                places = event
                    .getEntitiesByType("place")
                    .map(::Venue),
                userGroups = getUserEntries(event.getEntity()),
                date = WorkshopEventDate.fromEvent(event),
                format = event.format,
                access = event.getEntity().attachments,
                program = EntityCache()
                    .getByTypeAndId("program", event.getEntity().getNumericId())
                    ?.let(::EntityDetails)
            )
        }

        // Events without a positive id get an empty view model
        fun create(event: Event?): EventWorkshopVm {
            val workshopVm = with(event) {
                when {
                    (this != null && id > 0) -> fromEvent(this)
                    else -> null
                }
            }
            // A null event, or one with id 0 or below, makes the when return null, so the elvis
            // falls back to createEmpty.
            return workshopVm
                ?: createEmpty()
        }
    }

    fun computeRelationShips(): List<Relationship> = buildGroups()

    fun buildGroups(): List<Relationship> {
        val placeRelationship = Relationship(
            type = "place",
            relType = "place",
            identifiers = places
                .map(Venue::id)
                .toList()
        )
        val userRelationships = userGroups.map {
            val role = it.role
            // A blank machineName, such as "" or " ", is skipped and the role's display name
            // becomes the relationship type instead.
            val roleType = role.machineName.takeUnless(CharSequence::isBlank)
                ?: role.name
            Relationship(
                type = "user",
                relType = roleType,
                identifiers = it.users.toList()
            )
        }
        // User relationships come first and the place relationship always comes last, even when
        // places is empty and its identifiers list is empty.
        return userRelationships + listOf(placeRelationship)
    }

    /**
     * A null date counts as valid. The title must be non-blank and at most 255 characters, and the
     * comment at most 255. The description is not checked.
     */
    fun isValid(): Boolean = title.isNotBlank()
        && title.length <= 255
        && comment.length <= 255
        && date?.isValid() ?: true

    // Asks for confirmation before the action when more than one place is set
    fun checkPlaceCount(
        ctx: Context,
        action: Completable
    ): Completable {
        // With zero or one place, the action is returned unchanged and runs without a dialog.
        return when {
            (places.size > 1) ->
                Dialogs.confirmThen(
                    ctx = ctx,
                    message = StringResources.event_has_more_places,
                    action = action
                )
            else -> action
        }
    }
}
