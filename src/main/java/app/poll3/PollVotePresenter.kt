/*
 * Walks the user through a quiz's or question's polls one at a time, showing only the polls whose
 * stored answers don't yet form a complete set. At construction, polls are split into answered and
 * pending using answers persisted per poll. Completed polls have their stored answers loaded into
 * the shared vote map, and the first pending poll becomes the current step. Each resubmit checks
 * the current vote, persists it, and moves the poll to the answered list. It then either shows the
 * next pending poll or, after the last one, hands everything to the base controller's submitVotes.
 * The store is cleared only after the final vote succeeds.
 */
package app.poll3

import alert.AlertManager
import api.response.PollsResponse
import app.entity5.Entity
import app.quiz.ui.QuizStateVoteComponent
import app.res.StringResources
import biz.i20.campuzcore.ng.engine.component.vote.exception.MaxChoicesExceedException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import logging.Logger
import poll.PollInfo
import poll.PollVoteBody

/**
 * Multi-step poll presenter:
 *   - тут покажуться лише неконсистентні опитування
 *   - як тільки всі опитування проголосовано, то можна сабмітити відповіді
 */
class PollVotePresenter(
    quizOrQuestion: Entity,
    vs: QuizStateVoteComponent,
    polls: List<PollInfo>
) : PollVoteController(vs, polls) {

    /**
     * Answers are stored under the quiz or question id, so steps already completed survive until
     * onVoteSuccess clears them.
     */
    private val answerStore = PollAnswersPrefsFactory.createPoll(quizOrQuestion.id)
    private var currentPoll: PollInfo? = null

    // консистентні опитування
    private var answeredPolls = mutableListOf<PollInfo>()

    // неконсистентні опитування
    private var pendingPolls = mutableListOf<PollInfo>()

    init {
        // A poll counts as answered only when isPollComplete returns true; polls without stored
        // answers end up in pendingPolls.
        val state = polls.groupBy { pollInfo -> pollInfo.isPollComplete() }
        answeredPolls = (state[true] ?: listOf()).toMutableList()
        pendingPolls = (state[false] ?: listOf()).toMutableList()

        answeredPolls.initAnswers()
        // If every poll is already complete, there is no pending poll, currentPoll stays null, and
        // refresh is not called here.
        nextPoll(null)?.let { setCurrentPoll(it) }
    }

    private fun PollInfo.isPollComplete(): Boolean {
        val mcQuestions = choices
        val answered = answerStore.getAnswers(this.id)
        // An empty stored list counts as incomplete. Otherwise every stored answer must either
        // carry non-blank write-in text or match one of the poll's current choices.
        if (answered.isEmpty()) return false
        return answered.all { answer ->
            if (answer.writeInText.isNullOrBlank()) {
                mcQuestions.any { choice -> choice.matches(answer) }
            } else {
                true
            }
        }
    }

    override fun refresh() {
        val isValid = isCurrentAnswerValid()
        voteScreen.setVoteEnabled(isValid)
        // While the current poll is still in pendingPolls, a null next poll means this is the last
        // step, so the button shows the final vote label instead of "next".
        val next = if (nextPoll(currentPoll) == null) {
            voteScreen.host.getString(StringResources.quiz_component_state_vote_btn)
        } else {
            voteScreen.host.getString(StringResources.next_action)
        }
        voteScreen.setVoteButtonText(next)
    }


    private fun List<PollInfo>.initAnswers() {
        forEach { poll ->
            val answers = answerStore.getAnswers(poll.id).toMutableList()
            val vote = PollVoteBody(poll.id, answers)
            answersByPoll[poll] = vote
        }
    }

    /**
     * Returns false when there is no current poll or no vote entry exists for it in answersByPoll.
     */
    private fun isCurrentAnswerValid(): Boolean {
        return currentPoll?.let { poll ->
            answersByPoll[poll]?.let { vote ->
                vote.isValid()
            }
        } ?: false
    }

    private fun nextPoll(from: PollInfo?): PollInfo? {
        if (from == null) {
            return pendingPolls.firstOrNull()
        }
        // If from is not in the list, indexOf gives -1 and this returns the first pending poll.
        return pendingPolls.getOrNull(pendingPolls.indexOf(from) + 1)
    }

    private fun onStepSuccess(
        submittedPoll: PollInfo,
        submittedVote: PollVoteBody
    ) {
        markPollCompleted(submittedPoll, submittedVote)
        // The submitted poll has just been removed from pendingPolls, so indexOf returns -1 and
        // the first remaining pending poll is picked. For example, with pending [A, B] and A
        // submitted, the list becomes [B] and B is returned.
        val next = nextPoll(currentPoll)
        if (next == null) {
            submitVotes()
        } else setCurrentPoll(next)
    }


    /**
     * Remove poll from queue and add to committed collections.
     */
    private fun markPollCompleted(
        submittedPoll: PollInfo,
        submittedVote: PollVoteBody
    ) {
        pendingPolls.remove(submittedPoll)
        answeredPolls.add(submittedPoll)
        answerStore.saveAnswers(submittedPoll.id, submittedVote.choices)
    }

    private fun setCurrentPoll(poll: PollInfo) {
        currentPoll = poll
        voteScreen.updatePolls(listOf(poll))
        refresh()
    }

    override fun onVoteSuccess(voteResponse: PollsResponse) {
        super.onVoteSuccess(voteResponse)
        answerStore.clear()
    }

    /**
     * Cascading submit:
     * - after submission of every step, request submit on next
     * - call the callback from the last step
     */
    override fun resubmit(
        answers: List<PollVoteBody>
    ) {
        // Without a current poll, the step is ignored.
        val submittedPoll = currentPoll ?: return
        // Only the first vote body is used as the current step's vote; an empty list makes first()
        // throw.
        val submittedVote = answers.first()
        // Any exception thrown by checkValidityHard inside doOnSuccess reaches onStepError instead
        // of onStepSuccess.
        val disposable = Single.just(submittedVote)
            .doOnSuccess { vote ->
                vote.checkValidityHard()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onStepSuccess(submittedPoll, submittedVote) },
                { onStepError(it) }
            )
        // Kept in the controller's composite so that the pending step can be disposed with it.
        addToComposite(disposable)
    }

    private fun onStepError(e: Throwable) {
        Logger.error(e)
        // A too-many-choices error shows its own message; all other errors go through the generic
        // error alert.
        if (e is MaxChoicesExceedException) {
            AlertManager.instance.showMessage(e.maxChoicesMessage())
        } else AlertManager.instance.showError(e)
    }

}
