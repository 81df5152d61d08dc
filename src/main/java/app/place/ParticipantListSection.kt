/*
 * Lists a place's participants as tappable rows that open each user's profile. When showMe is
 * false, the signed-in user, matched by id, is left out. hasContent turns false if nobody remains,
 * for example when the only participant is the current user.
 */
package app.place

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.action2.ActionFactory
import app.component.ViewComponent
import app.databinding.NoticeBinding
import app.entity5.Entity
import app.json.AvatarImages
import app.paging.getLayoutInflater
import app.res.LayoutIds
import app.session.UserManager
import app.ui.list2.ListPanel
import androidx.databinding.DataBindingUtil
import app.user.UserTextFormatter
import td.PlainLayout
import app.launcher.ActivityLauncher

class ParticipantListSection(
    parentComponent: ViewComponent,
    showMe: Boolean,
    private val users: List<Entity>
) : ListPanel(parentComponent, PlainLayout()) {
    private val visibleUsers: List<Entity>

    init {
        // Filtering happens once here, so a later change of signed-in user does not alter the
        // list.
        visibleUsers = if (showMe) users else users.filter {
            it.id != UserManager.instance().userId
        }
    }

    override fun hasContent(): Boolean {
        return !visibleUsers.isEmpty()
    }

    /**
     * Inflates one row per visible user in list order; each row is bound and given its click
     * handler when it is created.
     */
    override fun buildItems(ctx: Context, parent: ViewGroup): List<View> {
        val inflater = getLayoutInflater(ctx)
        val mappedViews = ArrayList<View>(
            visibleUsers.size
        )
        for (user in this.visibleUsers) {
            val view = createItemView(user, ctx, inflater, parent)
            mappedViews.add(view)
        }
        return mappedViews
    }

    private fun createItemView(
        user: Entity,
        ctx: Context,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): View {

        val participantBinding = DataBindingUtil.inflate<NoticeBinding>(
            inflater, LayoutIds.partial_component_meeting_participant_item, parent, false
        )
        // The full name goes into subtitleText and the profession string into titleText.
        participantBinding.subtitleText.text = UserTextFormatter.formatFullName(user)
        participantBinding.titleText.text = user.getString("profession")
        participantBinding.root.setOnClickListener {
            openProfile(user)
        }

        AvatarImages.loadAvatarFor(ctx, user).into(participantBinding.avatar)

        return participantBinding.root
    }

    /**
     * Builds a profile action for the user and launches it from the parent component.
     */
    private fun openProfile(user: Entity) {
        val action = ActionFactory.instance.userProfileAction(user)
        ActivityLauncher.launch(action, parentComponent)
    }
}
