/*
 * Renders a meeting's detail screen as a vertical LinearLayout that is rebuilt from scratch on
 * each entity update. createView must run first because it sets table, which bindTo and
 * createDescriptionSection both use. onViewReady subscribes to the update stream, maps each
 * emission to an Event and calls bindTo on the main thread. observeEntity merges meeting-specific
 * updates into that stream. The author gets an edit icon whose event comes back through onEvent
 * and becomes a MEETING_CREATE action carrying this entity.
 */
package app.meeting3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.booking.Event
import app.component.BaseComponent
import app.entity5.EntryObject
import app.bus.EventData
import app.events.header.EventHeaderAdapter
import app.events.header.EventHeaderViewHolder
import app.place.BaseSection
import app.place.DividedSectionComponent
import app.place.MeetingActionsComponent
import app.place.ParticipantListSection
import app.place.SectionList
import app.paging.actionNext
import app.permissions.PermissionChecker
import app.poll.vote.EntityVotePart
import app.profile3.RelationshipInvitation.RelationshipStatus
import app.res.AppResources
import app.res.StringResources
import app.session.UserManager
import io.reactivex.android.schedulers.AndroidSchedulers
import richtext.PlainTextPart
import richtext.ResourceTextPart
import timber.log.Timber
import ui.text.BoldTextStyle

class MeetingDetailsScreen(obj: EntryObject<*, *>, parent: BaseComponent?) :
    EntityVotePart(obj, parent) {
    private val entityBinder = EventHeaderAdapter(this)
    private lateinit var table: LinearLayout

    /**
     * ACCEPTED and AUTHOR attendees share the accepted group, while INVITED and DECLINED get their
     * own groups. Any other status appears only in the flat list used when participation is
     * hidden. For example, attendees [AUTHOR, INVITED, DECLINED] give one attendee in each group.
     */
    private fun createParticipantsSection(meeting: Event): BaseSection {
        val accepted = meeting.attendees.filter {
            it.status in listOf(RelationshipStatus.ACCEPTED, RelationshipStatus.AUTHOR)
        }
        val invited = meeting.attendees.filter { it.status == RelationshipStatus.INVITED }
        val rejected = meeting.attendees.filter { it.status == RelationshipStatus.DECLINED }
        // Unless the current user authored the meeting, the status groups may be hidden
        val hideParticipation =
            !meeting.attendees.any { it.status == RelationshipStatus.AUTHOR && it.isCurrentUser } &&
                    PermissionChecker
                        .allowsGlobalFunction("hideAuthorAndStatusOnMeeting")

        // When participation is hidden, one list of all attendees is shown without headings.
        // Otherwise all three headed sections are built, even for an empty group.
        return SectionList(
            this,
            if (hideParticipation)
                listOf(
                    ParticipantListSection(this, true, meeting.attendees.map { it.entity })
                )
            else
                listOf(
                    DividedSectionComponent(
                        this,
                        PlainTextPart(this, BoldTextStyle(), string(StringResources.meeting_participants_accepted)),
                        ParticipantListSection(this, true, accepted.map { it.entity })
                    ),
                    DividedSectionComponent(
                        this,
                        PlainTextPart(this, BoldTextStyle(), string(StringResources.meeting_participants_invited)),
                        ParticipantListSection(this, true, invited.map { it.entity })
                    ),
                    DividedSectionComponent(
                        this,
                        PlainTextPart(this, BoldTextStyle(), string(StringResources.meeting_participants_rejected)),
                        ParticipantListSection(this, true, rejected.map { it.entity })
                    )
                )
        )
    }

    /**
     * The heading is read through table.context, so this only works after createView has set
     * table.
     */
    private fun createDescriptionSection(): BaseSection =
        DividedSectionComponent(
            this,
            PlainTextPart(
                this, BoldTextStyle(),
                table.context.getString(StringResources.component_meeting_entity_meeting_description)
            ),
            ResourceTextPart(this, "info")
        )

    private fun bindTo(meeting: Event) {
        // Clearing first keeps repeated updates from stacking duplicate headers and sections.
        table.removeAllViews()
        // The header view is added before the sections so it stays at the top.
        table.addView(
            (entityBinder.getOrCreateViewHolder(currentActivity2, table)
                    as EventHeaderViewHolder).view
        )
        entityBinder.bind(meeting.entity)
        // List order is the top-to-bottom screen order. MeetingActionsComponent and both sections
        // are created anew on every bind.
        listOf(
            pollCorePart,
            entityOptionsPart,
            MeetingActionsComponent(this),
            createDescriptionSection(),
            createParticipantsSection(meeting),
        ).forEach { it.attachTo(table) }
    }

    /**
     * Updates for this meeting id are merged into the base stream, so an emission from either
     * source reaches observers.
     */
    override fun observeEntity(skipInitialLocal: Boolean) =
        super.observeEntity(skipInitialLocal).mergeWith(
            MeetingsInteractor.current().onMeetingUpdated(entity.id)
        )

    /**
     * The header adapter sees every event first. Only "editMeeting" is handled here, and
     * everything else goes to the superclass.
     */
    override fun onEvent(eventObject: EventData) {
        entityBinder.onEvent(eventObject)

        when (eventObject.eventType) {
            "editMeeting" ->
                dispatchAction(
                    actionNext("MEETING_CREATE") {
                        // The qualified this picks the screen's entity, not a member of the
                        // lambda's receiver.
                        target?.entity = this@MeetingDetailsScreen.entity
                    }
                )
            else -> super.onEvent(eventObject)
        }
    }

    override fun createView(ctx: Context, parent: ViewGroup?) =
        LinearLayout(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            orientation = LinearLayout.VERTICAL
        }.also {
            // Because table is lateinit, using it before this assignment throws.
            table = it
        }

    override fun onViewReady(v: View) {
        super.onViewReady(v)

        // bindTo changes views, so it runs on the main thread. Errors are logged, and the
        // subscription is added to the composite.
        onEntityUpdated().map { Event(entity) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::bindTo, Timber::e)
            .also { addToComposite(it) }

        // Only the meeting's author gets the edit button
        entity.participants.firstOrNull { it.id == UserManager.FACTORY.current().userId }?.let {
            // If the current user is not among the participants, the let block is skipped and no
            // icon is added.
            val participationStatus = entity.getParticipationStatus(it)
            if (participationStatus == RelationshipStatus.AUTHOR) {
                // This runs once in onViewReady, not on each update, so the icon reflects the
                // status at that moment.
                rootComponent.topBar?.addIcon(AppResources.ic_edit_new, {
                    // Posting to all components routes the event back into onEvent above.
                    postToAllComponents(EventData("editMeeting"))
                })
            }
        }
    }
}
