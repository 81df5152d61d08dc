package meetinglist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.booking.Event
import app.component.BaseComponent
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.meeting.EventDateFormatter
import app.profile3.RelationshipInvitation.RelationshipStatus
import app.res.R
import app.res.StringResources
import app.ui.holder2.BaseViewHolder
import app.ui.holder2.MeetingCompactViewHolder
import app.view.setTextOrGone
import app.view.setVisible
import org.threeten.bp.ZonedDateTime

/**
 * A meeting in a list: title, time, place, comment and the user's part in it, in the compact
 * meeting row.
 */
class MeetingListItem(obj: EntryObject<*, *>, parent: BaseComponent?) : BaseListItem(obj, parent) {

    /** Built once, when the item is made. */
    val vm: MeetingListVm = MeetingListVm.create(currentActivity2, Event(entity))

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, highlight: Boolean) {
        super.bindData(ctx, parentHolder, bundle, highlight)
        val holder = parentHolder as MeetingCompactViewHolder
        holder.title.text = vm.title
        holder.time.setTextOrGone(vm.time)
        holder.place.setTextOrGone(vm.place)
        holder.comment.setTextOrGone(vm.comment)
        holder.status.setTextOrGone(vm.status)
        holder.youCreatedThisMeeting.setVisible(vm.isMine)
        // A meeting is not a favourite to toggle, and the list belongs to one instance.
        holder.favoriteButton.setVisible(false)
        holder.instanceInfo.setVisible(false)
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View =
        LayoutInflater.from(context).inflate(R.layout.component_meeting_list_item, parent, false)

    override fun equals(other: Any?): Boolean = other is MeetingListItem && other.vm == vm

    override fun hashCode(): Int = vm.hashCode()
}

/**
 * What a meeting row shows. [header] marks a meeting that is over: such rows lead the list, and
 * a list that scrolls to the current meetings passes over them.
 */
data class MeetingListVm(
    val title: String,
    val time: String?,
    val place: String?,
    val comment: String?,
    val status: String?,
    val isMine: Boolean,
    val header: Boolean
) {
    companion object {
        fun create(ctx: Context, meeting: Event): MeetingListVm {
            val entity = meeting.entity
            val status = MeetingParticipation.instance.statusOf(entity)
            val end = entity.getZonedDateTimeOrNull("dateEnd") ?: entity.getZonedDateTimeOrNull("dateStart")
            return MeetingListVm(
                title = meeting.name,
                time = if (entity.hasParam("dateStart")) EventDateFormatter(entity).getDateTimeText(ctx) else null,
                place = meeting.place?.getString("name"),
                comment = meeting.comment.takeIf { it.isNotBlank() },
                status = when (status) {
                    RelationshipStatus.INVITED -> ctx.getString(StringResources.component_meeting_list_invite_from)
                    RelationshipStatus.DECLINED -> ctx.getString(StringResources.component_meeting_entity_status_invite_declined)
                    else -> null
                },
                isMine = status == RelationshipStatus.AUTHOR,
                header = end?.isBefore(org.threeten.bp.LocalDateTime.now()) ?: false
            )
        }
    }
}
