/*
 * Base class for poll answer widgets. Subclasses build the view from the PollInfo and return the
 * chosen answers to the PollComponent.
 */
package brabetix

import android.content.Context
import android.view.View
import android.view.ViewGroup
import poll.PollInfo
import poll.PollVoteBody.Choice
import poll.ui.PollComponent

abstract class PollChoicesPart(
    val parent: PollComponent,
    val poll: PollInfo,
) {
    private val choices = poll.choices

    abstract fun getAnswers(): List<Choice>

    abstract fun createView(ctx: Context, parent: ViewGroup?): View
}
