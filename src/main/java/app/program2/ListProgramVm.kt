/*
 * Builds the display values for one program row from an EntityDetails. fromProgram derives the
 * name, place, date line, arrow flag, color and registration indicator once. buildSubtitle formats
 * the dates, and create shares that formatting.
 */
package app.program2

import app.component.BaseComponent
import app.json.ShareHelper
import app.listing.ListInstanceIndicatorVm
import app.meeting.Expirable
import app.profile5.DatePickerItem
import entitydetails.EntityDetails

data class ListProgramVm(
        val name: String,
        val placeName: String?,
        val dates: String?,
        val needToShowArrow: Boolean,
        val programColor: Int,
        val indicatorInstance: ListInstanceIndicatorVm?,
) {

    companion object factory {
        fun buildSubtitle(p: EntityDetails): String {
            // Null dates are dropped before joining. Both dates give "start - end", one date gives
            // just that date, and none gives an empty string.
            return listOfNotNull(p.dateStart, p.dateEnd).joinToString(" - ", transform = DatePickerItem.getFormatter()::format)
        }

        /** The program's dates as one line, as the program rows show them. */
        fun create(p: EntityDetails): String = buildSubtitle(p)

        fun fromProgram(p: EntityDetails, parentComponent: BaseComponent?): ListProgramVm {
            val hasOneOfEvent = p.entity.hasParam("event")
            // The arrow shows only for an entity with an "event" param whose parent component is
            // not Expirable.
            val needToShowArrow = hasOneOfEvent && parentComponent !is Expirable

            // When the program has no color, the row uses the bubble color derived from its id.
            return ListProgramVm(
                    name = p.name,
                    placeName = p.place?.getString("name"),
                    dates = buildSubtitle(p),
                    needToShowArrow = needToShowArrow,
                    programColor = p.color ?: ShareHelper.getInstanceBubbleColor(p.id),
                    indicatorInstance = ListInstanceIndicatorVm.findForEnvId(p.envId)
            )
        }
    }
}
