/*
 * Turns each poll choice into an item and stacks the items vertically with dividers between them.
 * Items report a change through onChoiceSelected. In multiple-choice mode this only notifies the
 * parent PollComponent. In single-choice mode, selecting an item first clears every other item.
 * getAnswers gathers the answers from the items in poll order.
 */
package brabetix

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.R
import poll2.PollChoiceItem as ChoicePart
import poll2.ImagePollChoice as ImageChoicePart
import poll2.InputViewModel
import poll2.TextCheckboxPollChoice as TextChoicePart
import poll.PollInfo
import poll.PollInfo.ChoiceInfo
import poll.PollInfo.ChoiceType
import poll.PollVoteBody.Choice
import poll.ui.PollComponent

class ChoiceListPart(parent: PollComponent, poll: PollInfo): PollChoicesPart(parent, poll) {

    private val multipleChoice = poll.isMultiple

    /**
     * The items are built once, in poll order, and reused by both createView and getAnswers, so
     * their state survives when the view is rebuilt.
     */
    private val choiceParts = poll.choices.map (this::createChoicePart)

    private fun createChoicePart(choice: ChoiceInfo): ChoicePart {
        // Write-in comes first, so a write-in choice in an IMAGE or TEXT_WITH_IMAGE poll still
        // gets an InputViewModel. Only non-write-in choices in those two view modes become image
        // items.
        return when {
            choice.writeIn -> {
                InputViewModel(this, choice, poll)
            }
            listOf(ChoiceType.IMAGE, ChoiceType.TEXT_WITH_IMAGE).contains(poll.viewMode) -> {
                ImageChoicePart(this, choice, poll)
            }
            else -> TextChoicePart(this, choice, poll)
        }
    }

    private fun notifyPollChanged() {
        parent.onPollChanged()
    }

    private fun deselectOthers(choicePart: ChoicePart, selected: Boolean) {
        if (selected) {
            // Other items are found by comparing keys, so an item that shares the clicked item's
            // key stays selected. Unselecting an item changes no other item.
            for (part in choiceParts.filter { it.choice.key != choicePart.choice.key }) {
                part.setSelected(false)
            }
        }
        // The parent is notified whether the item was selected or unselected.
        parent.onPollChanged()
    }

    fun onChoiceSelected(choicePart: ChoicePart, selected: Boolean) {
        if (multipleChoice) {
            notifyPollChanged()
        } else {
            deselectOthers(choicePart, selected)
        }
    }

    override fun getAnswers(): List<Choice>  {
        // Items whose answer is null are left out, so an untouched poll gives an empty list.
        return choiceParts.mapNotNull(ChoicePart::answer)
    }

    /**
     * Each call builds a new layout and asks every item for a new child view.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val linearLayout = LinearLayout(ctx)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.dividerDrawable = ContextCompat.getDrawable(ctx, R.drawable.poll_choice_divider)
        linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        linearLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        for (part in choiceParts) {
            linearLayout.addView(part.createView(ctx, linearLayout))
        }
        return linearLayout
    }
}
