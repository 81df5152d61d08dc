/*
 * List item for one poll. It builds its ListPollVm once from the entity, chooses the tap action in
 * createAction, and paints the card in bindData. The card background shows the active or voted
 * color, the voted badge is toggled, and title and description are bound. Equality compares only
 * the snapshot, so items for polls with identical fields count as equal.
 */
package app.poll

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.R
import app.action2.ActionFactory
import app.component.BaseComponent
import app.databinding.CardDetailBinding2
import app.entity5.ActionObject
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.ui.holder2.BaseViewHolder
import app.view.bindText
import app.view.setVisibleIf

class VotePollItem(obj: EntryObject<*, *>, parent: BaseComponent?) : BaseListItem(obj, parent) {

    /**
     * Snapshot taken once at construction. bindData and equals read it instead of the entity.
     */
    private val vm = ListPollVm.fromEntity(entity)

    override fun createAction() : ActionObject {

        // poll-action bara om det finns referenser och alla har relationer, och funktionen är tillåten
        val shouldRecurPollsState = entity.references.let { references ->
            references.isNotEmpty() && references.all {
                quiz -> quiz.relationships.isNotEmpty()
            }
        }

        // Example: two references that both have relationships, but with the function not allowed,
        // gives false and falls to quizAction. An entity with no references also gets quizAction.
        val shouldRecurPolls = shouldRecurPollsState and app.permissions.PermissionChecker.allowsFunction(entity, "showChoicesAsRelatedEntities")

        return if (shouldRecurPolls)
            ActionFactory.pollAction(entity)
        else
            ActionFactory.quizAction(entity)
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.item_vote_component, parent, false)
    }

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, z: Boolean) {
        super.bindData(ctx, parentHolder, bundle, z)
        val vh = parentHolder.typedBinding as CardDetailBinding2
        vh.cardState = this

        vh.cardView.setCardBackgroundColor(
            ContextCompat.getColor(ctx,
            if (vm.isActive)
                    R.color.component_list_poll_card_bg_active
                else
                    R.color.component_list_poll_card_bg_voted))
        vh.votedStatus.setVisibleIf(vm.isVoted)
        vh.title.bindText(vm.title)
        vh.text.bindText(vm.description)
    }

    override fun equals(other: Any?) =
        other is VotePollItem &&
            other.vm == this.vm
}
