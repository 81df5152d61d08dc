/*
 * Builds the request body for saving edits to an event by comparing the workshop state before and
 * after editing. merge is the only entry point: it resolves the roles, derives the access list
 * from them, then fills each field either straight from the final state or through
 * AppUtils.changedValue on the two states. Gson writes each field under its SerializedName key.
 */
package app.data.api

import app.access2.AccessOperation
import app.booking.Event
import app.events2.AppUtils
import app.nullsafety.isNotNullOrEmptyList
import app.user2.Relationship
import com.google.gson.annotations.SerializedName
import workshop.EventWorkshopVm

class EventDraft(
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("info")
    private val info: String? = null,
    @SerializedName("format")
    private val format: String? = null,
    @SerializedName("isAllDayEvent")
    private val isAllDayEvent: Boolean? = null,
    @SerializedName("comment")
    private val comment: String? = null,
    @SerializedName("dateStart")
    private val dateStart: Long? = null,
    @SerializedName("dateEnd")
    private val dateEnd: Long? = null,
    @SerializedName("programId")
    private val programId: Int? = null,
    @SerializedName("access")
    private val access: List<Event.Access> = emptyList(),
    @SerializedName("relationships")
    private val relationships: List<Relationship>? = null
) {

    companion object {

        fun merge(
            initial: EventWorkshopVm,
            `final`: EventWorkshopVm
        ): EventDraft {

            // Roles come from changedValue when it yields a value and otherwise from the final
            // state, so roles is never null and always feeds the access list below.
            val roles = AppUtils.changedValue(initial, `final`) { it.roles } ?: `final`.roles

            val access = `final`.access?.toMutableList().let { list ->
                when {
                    list.isNotNullOrEmptyList() -> {
                        // toMutableList copies the list but not its entries, so this sets userIds
                        // on the first Access object that final still holds; any other entries
                        // keep their own ids.
                        list?.first()?.userIds = roles.map { it.id }.toMutableList()
                        list
                            ?.map { Event.Access.fromAccess(it) }
                            .orEmpty()
                    }
                    else -> {
                        // With no access entries, a single VIEW entry is built for the resolved
                        // role ids.
                        val accessObject = Event.Access(
                            AccessOperation.VIEW.machineName,
                            roles.map { it.id },
                            false
                        )
                        listOf(accessObject)
                    }
                }
            }

            // name and format are always sent, while the other fields go through changedValue.
            return EventDraft(
                name = `final`.title,
                info = AppUtils.changedValue(initial, `final`) { it.description },
                format = `final`.format.machineName,
                isAllDayEvent = AppUtils.changedValue(initial, `final`) { it.date?.isAllDay },
                comment = AppUtils.changedValue(initial, `final`) { it.comment },
                dateStart = AppUtils.changedValue(initial, `final`) { it.date?.start },
                dateEnd = AppUtils.changedValue(initial, `final`) { it.date?.end },
                programId = AppUtils.changedValue(initial, `final`) { it.program?.id },
                access = access,
                relationships = AppUtils.changedValue(initial, `final`) { it.computeRelationShips() }
            )
        }


    }
}
