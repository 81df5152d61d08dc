/*
 * Builds the request body for creating an event from a workshop view model. fromViewModel grants
 * VIEW access to the chosen roles, takes the author from the current user and turns blank or empty
 * optional values into null.
 */
package app.data.api

import app.access2.AccessOperation
import app.booking.Event
import app.session.UserManager
import app.user2.Relationship
import com.google.gson.annotations.SerializedName
import app.utils.StringUtils
import workshop.EventWorkshopVm

class EventPayload(
    @SerializedName("name")
    private val name: String,
    @SerializedName("info")
    private val body: String?,
    @SerializedName("status")
    private val status: Int,
    @SerializedName("user")
    private val authorId: Int,
    @SerializedName("isAllDayEvent")
    private val isAllDayEvent: Boolean?,
    @SerializedName("comment")
    private val comment: String?,
    @SerializedName("format")
    private val format: String,
    @SerializedName("dateStart")
    private val dateStart: Long,
    @SerializedName("dateEnd")
    private val dateEnd: Long?,
    @SerializedName("programId")
    private val programId: Int?,
    @SerializedName("access")
    private val access: List<Event.Access>,
    @SerializedName("relationships")
    private val relationships: List<Relationship>?
) {

    companion object {

        fun fromViewModel(vm: EventWorkshopVm): EventPayload {

            // The access list always holds only this entry, carrying the role ids of the view
            // model.
            val accessObject = Event.Access(
                AccessOperation.VIEW.machineName,
                vm.roles.map { it.id },
                false
            );


            // A date is required here: a null vm.date throws NullPointerException before anything
            // is built.
            val date = vm.date!!

            return EventPayload(
                name = vm.title,
                body = if (StringUtils.isBlank(vm.description)) null else vm.description,
                status = 1,
                authorId = UserManager.FACTORY.get().userId,
                isAllDayEvent = if (date.isAllDay) date.isAllDay else null,
                format = vm.format.machineName,
                comment = if (StringUtils.isBlank(vm.comment)) null else vm.comment,
                dateStart = date.start,
                dateEnd = date.end,
                programId = vm.program?.id,
                access = listOf(accessObject),
                relationships = vm.computeRelationShips().let { if (it.isEmpty()) null else it }
            )
        }
    }
}
