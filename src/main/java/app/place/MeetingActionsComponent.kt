/*
 * Shows the signed-in user's invitation status for a meeting and the accept, decline and cancel
 * buttons that fit it. The status comes from the attendee whose id matches the user, and it is
 * recomputed on every bind and after a successful accept. Both actions show a whole-screen
 * progress bar, observe on the main thread, hide the bar when the stream ends and add the
 * subscription to the parent component. createView must run before binding or any action, because
 * they all read the binding.
 */
package app.place

import alert.AlertManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.booking.Event
import app.component.ViewComponent
import app.databinding.PartialMeetingActionsBinding
import app.disposable.addTo
import app.entity5.Entity
import app.json.BadgeUtils as ZalveroViewUtil
import app.json.ThemeColors
import app.launch.launch
import app.launch.setBusy
import logging.Logger
import app.meeting.MeetingActions
import app.paging.createDefaultComponent
import app.paging.context
import app.permissions.PermissionChecker
import app.profile3.RelationshipInvitation
import app.res.LayoutIds
import app.res.StringResources
import app.session.UserManager
import app.user.UserTextFormatter
import app.view.setTextOrGone
import app.view.setVisible
import biz.i20.campuzcore.ng.engine.component.meeting.NotConfirmedError
import io.reactivex.android.schedulers.AndroidSchedulers

class MeetingActionsComponent(parentComponent: ViewComponent) : BaseSection(parentComponent) {
    /**
     * Set only by createView; onBindView, the actions and the status code all read it.
     */
    private lateinit var binding: PartialMeetingActionsBinding
    private val meeting = Event(currentEntity)
    /**
     * Last value computed by refreshStatus; null when the user has no invite or the invite has no
     * status string.
     */
    private var status: RelationshipInvitation.RelationshipStatus? = null

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        val b = DataBindingUtil.inflate<PartialMeetingActionsBinding>(
            inflater, LayoutIds.partial_meeting_actions, parent, false
        )!!


        binding = b
        b.presenter = this
        this.root = b.root
        return root
    }

    override fun onBindView(v: View) {
        super.onBindView(v)

        hideWillGo(binding)
        refreshStatus()
    }


    /*
     * Actions
     */


    fun reject() {
        setBusy(currentEntity, false)
        ZalveroViewUtil.showProgressBarAboveWholeScreen()

        // Success does not refresh the status; instead it launches a default component from the
        // parent.
        MeetingActions.rejectWithConfirmation(
            binding.context,
            meeting.entity,
        ).observeOn(AndroidSchedulers.mainThread()).doFinally {
            ZalveroViewUtil.hideProgressBarAboveWholeScreen()
        }
            .subscribe(
                ::onCanceled,
                ::onActionError
            ).addTo(parentComponent)
    }
    private fun onCanceled() {
        launch(createDefaultComponent(), parentComponent)
    }


    fun accept() {

        setBusy(currentEntity, true)

        // The meeting is registered with the alert manager before the request starts, so it stays
        // registered whether the accept succeeds or fails.
        AlertManager.instance.observeEvent(meeting.entity)

        ZalveroViewUtil.showProgressBarAboveWholeScreen()

        MeetingActions.acceptMeeting2(
            parentComponent.currentActivity,
            meeting.entity
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { ZalveroViewUtil.hideProgressBarAboveWholeScreen() }
            .subscribe(::onAccepted, ::onActionError).addTo(parentComponent)
    }


    /**
     * NotConfirmedError is ignored; every other error is logged through the alert manager and
     * reported.
     */
    private fun onActionError(e: Throwable) {
        if (e !is NotConfirmedError) {
            AlertManager.instance.logError(e)
            Logger.report(e)
        }
    }

    private fun onAccepted() {
        refreshStatus()
    }

    /*
     * UI
     */

    fun hideWillGo(binding: PartialMeetingActionsBinding) {
        val array = arrayOf<View>(binding.willGo)
        ThemeColors.applyTheme(*array)
    }


    private fun refreshStatus() {
        val ownInvite: Entity? = findCurrentUserInvite()

        val relationshipStatus = ownInvite?.getString("status")
        // A null status gives empty status text and leaves all three action buttons hidden.
        status = if (ownInvite == null || relationshipStatus == null) {
            null
        } else {
            RelationshipInvitation.RelationshipStatus.fromMachineName(relationshipStatus)
        }


        binding.status.setTextOrGone(buildStatusText(status))

        updateActionButtons(status)
    }


    private fun updateActionButtons(status: RelationshipInvitation.RelationshipStatus?) {

        // A non-author is locked when the global function check passes, and this hides cancel.
        // Example: an ACCEPTED non-author with the check true sees no cancel, while an author with
        // the same status does.
        val isAuthor = meeting.isAuthor(UserManager.instance.userId)
        val restricted =
            PermissionChecker.allowsGlobalFunction("cantChangeMeetingStatus")
        val statusLocked = !isAuthor && restricted

        val button = binding.cancel

        val showCancel = status == RelationshipInvitation.RelationshipStatus.ACCEPTED && !statusLocked
        button.setVisible(showCancel)

        // Accept and decline show only while the status is INVITED, with no permission check.
        binding.willGo.setVisible(status == RelationshipInvitation.RelationshipStatus.INVITED)
        binding.willNotGo.setVisible(status == RelationshipInvitation.RelationshipStatus.INVITED)
    }

    private fun buildStatusText(status: RelationshipInvitation.RelationshipStatus?): String {

        val c = binding.context
        val author = findAuthor()
        // A missing author gives an empty name, so the invited and accepted texts still format.
        val authorName = author?.let { UserTextFormatter.formatShortName(it) } ?: ""

        // The DECLINED and AUTHOR texts take no name; any other status, null included, gives an
        // empty string.
        return when (status) {

            RelationshipInvitation.RelationshipStatus.INVITED -> {
                c.getString(StringResources.component_meeting_entity_status_invite_pending, authorName)
            }

            RelationshipInvitation.RelationshipStatus.ACCEPTED -> {
                c.getString(StringResources.component_meeting_entity_status_invite_accepted, authorName)
            }

            RelationshipInvitation.RelationshipStatus.DECLINED -> {
                c.getString(StringResources.component_meeting_entity_status_invite_declined)
            }

            RelationshipInvitation.RelationshipStatus.AUTHOR -> {
                c.getString(StringResources.component_meeting_entity_status_own)
            }

            else -> ""
        }
    }

    private fun findAuthor(): Entity? {

        val ownInvite = meeting.attendees.firstOrNull {
            it.status == RelationshipInvitation.RelationshipStatus.AUTHOR
        }

        return ownInvite?.entity
    }

    private fun findCurrentUserInvite(): Entity? {
        val userId = UserManager.instance.userId

        // Matches attendee id against the signed-in user's id; with duplicates the first match
        // wins.
        val ownInvite = meeting.attendees.firstOrNull { it.id == userId }

        return ownInvite?.entity
    }
}
