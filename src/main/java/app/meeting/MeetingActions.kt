package app.meeting

import alert.AlertManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Completable
import io.reactivex.SingleSource
import io.reactivex.CompletableSource
import biz.i20.campuzcore.ng.engine.component.meeting.NotConfirmedError
import app.calendar2.CompositeSyncController
import io.reactivex.android.schedulers.AndroidSchedulers
import app.entity5.Entity
import app.meeting3.MeetingsRepository
import app.profile3.RelationshipInvitation as Participant
import app.res.StringResources
import app.user2.BaseResponse

/**
 * Meeting Actions.
 */
object MeetingActions {

    /**
     * Accept meeting and register it in the schedule.
     *
     * @return completable
     */
    fun acceptMeeting2(
        activity: AppCompatActivity,
        meeting: Entity,
        me: Entity? = null
    ): Completable {
        return MeetingsRepository.getInstance().acceptMeeting(meeting)
            .flatMap { registerSchedule(activity, meeting, it) }
            .ignoreElement()
            .doOnComplete { onAccepted(me) }
            .doOnComplete { showAcceptedToast() }
    }

    private fun registerSchedule(activity: AppCompatActivity,
            meeting: Entity,
            it: BaseResponse): SingleSource<*> {
        val syncController = CompositeSyncController.create(activity)
        return syncController.registerEvent(meeting)
    }

    private fun onAccepted(me: Entity?) {
        setStatus2(me, Participant.RelationshipStatus.ACCEPTED)
    }

    private fun showAcceptedToast() {
        AlertManager.showSuccessById(StringResources.component_meeting_create_meeting_accepted)
    }

    /**
     * Reject should always be confirmed.
     *
     * @param ctx - ctx
     * @return reject completable
     */
    fun rejectWithConfirmation(ctx: Context, meeting: Entity, me: Entity? = null): Completable {
        return MeetingDialogs.confirmDecline(ctx).
                flatMapCompletable { confirmed: Boolean ->
            rejectIfConfirmed(
                meeting,
                me,
                confirmed
            )
        }
    }

    private fun rejectIfConfirmed(
        meeting: Entity,
        me: Entity?,
        confirmed: Boolean
    ): CompletableSource {
        return if (confirmed) rejectMeeting2(meeting, me) else Completable.error(
            NotConfirmedError()
        )
    }

    private fun rejectMeeting2(meeting: Entity, me: Entity?): Completable {
        return (MeetingsRepository.getInstance().declineMeeting(meeting)
            .ignoreElement()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { onRejected(me) }
            .doOnComplete { showRejectedToast() })
    }

    private fun onRejected(me: Entity?) {
        setStatus2(me, Participant.RelationshipStatus.DECLINED)
    }

    private fun showRejectedToast() {
        AlertManager.showSuccessById(StringResources.component_meeting_create_meeting_rejected)
    }

    /**
     * Remove should always be confirmed.
     *
     * @param ctx - ctx
     * @return remove completable
     */
    fun removeWithConfirmation(
        ctx: Context,
        meeting: Entity,
        me: Entity?
    ): Completable {
        return MeetingDialogs.confirmRemove(ctx)
            .flatMapCompletable { confirmed: Boolean ->
                removeIfConfirmed(
                    meeting,
                    me,
                    confirmed
                )
            }
    }

    private fun removeIfConfirmed(
        meeting: Entity,
        me: Entity?,
        confirmed: Boolean
    ): CompletableSource {
        return if (confirmed) removeMeeting2(meeting, me) else Completable.error(
            NotConfirmedError()
        )
    }

    private fun removeMeeting2(
        meeting: Entity,
        me: Entity?
    ): Completable {
        return (MeetingsRepository.getInstance().removeMeeting(meeting.id)
            .ignoreElement()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { onRemoved(me) }
            .doOnComplete { showRemovedToast() })
    }

    private fun onRemoved(me: Entity?) {
        setStatus2(me, Participant.RelationshipStatus.DECLINED)
    }

    private fun showRemovedToast() {
        AlertManager
            .showSuccessById(StringResources.component_meeting_create_meeting_removed)
    }

    private fun setStatus2(
        me: Entity?,
        status: Participant.RelationshipStatus
    ) {
        if (me != null) {
            me.putValue(
                "status",
                status.machineName
            )
        }
    }
}
