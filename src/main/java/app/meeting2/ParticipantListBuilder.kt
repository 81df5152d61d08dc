/*
 * Fills a ViewGroup with one inflated row per participant, showing the display name, full name and
 * avatar. populateParticipants first removes every child after the first, so repeated calls
 * replace the rows instead of appending. It also drops the session user when shouldShowMe is
 * false.
 */
package app.meeting2

import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import app.R

import app.json.AvatarImages as AvatarLoader

import app.databinding.NoticeBinding

import app.paging.inflater

import app.user.UserTextFormatter

import app.session.UserManager as SessionManager

import app.entity5.Entity

class ParticipantListBuilder(private val shouldShowMe: Boolean = true) {

    private fun addParticipantView(
        user: Entity,
        root: ViewGroup
    ) {
        val ctx = root.context
        val layout = R.layout.partial_component_meeting_participant_item
        // attachToRoot is false; the row is added explicitly only after its texts and avatar are
        // set.
        val notice: NoticeBinding = DataBindingUtil.inflate(
            ctx.inflater,
            layout, root, false
        )

        notice.subtitleText.text = UserTextFormatter.formatFullName(user)
        notice.titleText.text = UserTextFormatter.getDisplayName(user)

        AvatarLoader.loadAvatarFor(ctx, user).into(notice.avatar)
        root.addView(notice.root)
    }

    fun populateParticipants(participants: List<Entity>, root: ViewGroup) {
        if (root.childCount > 1) {
            // Counting down means each removal leaves the lower indices unchanged; the child at
            // index 0 is kept.
            for (i in root.childCount - 1 downTo 1) {
                root.removeViewAt(i)
            }
        }
        val participantsFiltered =
            if (shouldShowMe) participants
            else participants.filter { it.id != SessionManager.FACTORY.instance().userId }
        participantsFiltered.forEach { addParticipantView(it, root) }
    }
}
