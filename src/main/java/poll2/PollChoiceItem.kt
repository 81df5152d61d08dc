/*
 * Base for one selectable poll choice: holds its selected flag, picks a check-box or radio icon
 * from whether the poll allows several answers, and turns a selection into a vote Choice keyed by
 * the choice's key.
 */
package poll2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.res.AppResources
import poll.PollInfo
import poll.PollVoteBody.Choice
import brabetix.ChoiceListPart

abstract class PollChoiceItem(
    val parent: ChoiceListPart,
    val choice: PollInfo.ChoiceInfo,
    val poll: PollInfo
) {
    private var selected: Boolean = false

    val isSelected: Boolean
        get() = selected

    val text = choice.key

    val iconRes: Int
        get() = if (multiSelect) AppResources.ic_saas_check_box else AppResources.ic_saas_radio_btn

    private val multiSelect: Boolean = poll.isMultiple


    open fun setSelected(value: Boolean) {
        selected = value
    }

    /**
     * Unlike setSelected, this also notifies the parent list, so use it for changes the user
     * makes.
     */
    fun select(value: Boolean) {
        selected = value
        parent.onChoiceSelected(this, value)
    }

    open val answer: Choice?
        get() = if (selected) Choice(text) else null


    abstract fun createView(ctx: Context, parent: ViewGroup): View
}
