/*
 * Default voting flow. It shows only votable polls, and it enables voting only when at least one
 * answer is stored and every stored answer is complete, not corrupted and within its poll's choice
 * limit.
 */
package app.poll3

import app.quiz.ui.QuizStateVoteComponent
import poll.PollInfo
import poll.PollVoteBody

class DefaultPollVote(voteScreen: QuizStateVoteComponent, polls: List<PollInfo>) :
        PollVoteController(voteScreen, polls) {

    init {
        voteScreen.updatePolls(polls.filter { it.isVotable })
    }

    override fun refresh() {
        super.refresh()

        // An empty map keeps voting disabled. checkLimit may also show a toast for any over-limit
        // poll during this check.
        val pollsAllChecked = answersByPoll.isNotEmpty() &&
                answersByPoll.values.all { it.isValid() } &&
                answersByPoll.values.all { it.checkLimit() }

        voteScreen.setVoteEnabled(pollsAllChecked)
    }

    override fun resubmit(answers: List<PollVoteBody>) {
        // The argument is ignored, and the answers already stored in answersByPoll are sent
        // instead.
        submitVotes()
    }

    override fun storeAnswers(answers: List<PollVoteBody>) {
        // Clearing first makes each call replace every earlier answer rather than merge with it.
        answersByPoll.clear()
        super.storeAnswers(answers)
    }
}
