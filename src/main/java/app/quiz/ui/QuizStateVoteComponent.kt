/*
 * Shows a quiz in its voting state: the quiz header, one poll card per poll not yet voted on, and
 * a vote button. createView must run first, since it inflates the binding and creates the
 * PollVoteController that the other methods use. updatePolls then rebuilds the poll cards. Each
 * change in a card stores the current answers in the controller and refreshes it, and the vote
 * button resubmits those answers.
 */
package app.quiz.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.QuizStateVoteBinding
import app.entity5.Entity
import app.json.ThemeColors
import app.paging.getLayoutInflater
import app.paging.getRootContext
import app.poll2.QuizComponent
import app.poll3.PollVoteController
import app.quiz.state.QuizStateItem
import poll.PollInfo
import poll.PollVoteBody
import poll.ui.PollComponent
import quiz.QuizHeaderPresenter

class QuizStateVoteComponent(
    private val quiz: Entity,
    private val polls: List<PollInfo>,
    parent: QuizComponent
) : QuizStateItem(parent) {

    private lateinit var binding: QuizStateVoteBinding
    private val pollHeader = QuizHeaderPresenter(parent, quiz)
    lateinit var presenter: PollVoteController
    /** The screen this card is shown on, for strings. */
    val host: android.content.Context get() = parent.currentActivity
    private val pollCards = mutableListOf<PollComponent>()

    override fun createView(context: Context, parent: ViewGroup): View {
        binding = DataBindingUtil.inflate(context.getLayoutInflater(), R.layout.component_quiz_state_vote, parent, false)
        ThemeColors.applyTheme(binding.btnVote)
        binding.component = this
        presenter = PollVoteController.create(this, polls, quiz)
        pollHeader.bind(binding.header)
        binding.btnVote.setOnClickListener { this.onVoteClick(it) }
        return binding.root
    }

    /**
     * Gives one vote body per poll card, in the order of the list last passed to updatePolls.
     */
    fun getSelectedAnswers(): List<PollVoteBody> =
        this.pollCards.map { it.buildPollState() }

    private fun onVoteClick(view: View) {
        presenter.resubmit(getSelectedAnswers())
    }

    fun updatePolls(notVotedPolls: List<PollInfo>) {
        // Old cards are dropped first so that answers come only from the latest poll list, and the
        // container's views are replaced to match.
        pollCards.clear()
        val cards = notVotedPolls.map { PollComponent(parent, it) { recomputeAnswers() } }
        pollCards.addAll(cards)
        binding.pollsContainer.run {
            removeAllViews()
            // "parent" alone would resolve to the container's own view parent here
            cards.forEach { addView(it.createView(this@QuizStateVoteComponent.parent.currentActivity2, this)) }
        }
    }

    /**
     * Every poll card calls this on change. Answers are stored before the refresh so that the
     * refresh sees them.
     */
    fun recomputeAnswers() {
        presenter.storeAnswers(getSelectedAnswers())
        presenter.refresh()
    }

    fun setVoteEnabled(b: Boolean) {
        binding.btnVote.setEnabled(b)
    }

    fun setVoteButtonText(buttonText: String) {
        binding.btnVote.setText(buttonText)
    }

    /**
     * maxVotes fills the format placeholder in the string resource, and the toast uses the binding
     * root's context.
     */
    fun showMaxVotesToast(maxVotes: Int) {
        binding.getRootContext().run {
            val messageFormat = getString(R.string.quiz_component_state_vote_max)
            val message = String.format(messageFormat, maxVotes)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }
}
