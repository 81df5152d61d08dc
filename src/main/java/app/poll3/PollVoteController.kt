/*
 * Base for voting on a quiz vote screen. storeAnswers fills answersByPoll by matching answers to
 * polls by id, and submitVotes validates that snapshot inside an Rx Single, sends it to the API
 * and turns the outcome into alerts. A thrown check exception therefore reaches onVoteError the
 * same way a network failure does, and per-poll errors inside a successful response are mapped
 * separately. All subscription tracking is forwarded to the screen's parent, so requests share its
 * disposables.
 */
package app.poll3

import alert.AlertManager
import api.response.PollsResponse
import app.disposable.Trackable
import app.entity5.Entity
import app.network2.ZalveroApiManager
import app.quiz.ui.QuizStateVoteComponent
import app.res.StringResources
import app.util2.throwErrorsIfExists
import io.reactivex.SingleSource
import io.reactivex.Single
import biz.i20.campuzcore.network.NetworkException
import biz.i20.campuzcore.ng.engine.component.vote.exception.MaxChoicesExceedException
import biz.i20.campuzcore.ng.engine.component.vote.exception.SomeVoteIsCorruptedException
import biz.i20.campuzcore.ng.engine.component.vote.exception.SomeVoteMissedException
import events2.EventFactory
import navigation.stack.NavigationStack
import poll.PollInfo
import poll.PollVoteBody
import java.net.UnknownHostException

abstract class PollVoteController(
    protected val voteScreen: QuizStateVoteComponent,
    protected val polls: List<PollInfo>
) : Trackable {

    /**
     * Read once at construction. Every Trackable member below forwards to it.
     */
    private val voteParent = voteScreen.parent

    /**
     * Keyed by poll, so a later answer for the same poll replaces the earlier one.
     */
    protected val answersByPoll = mutableMapOf<PollInfo, PollVoteBody>()

    companion object {

        fun create(parent: QuizStateVoteComponent, polls: List<PollInfo>, entity: Entity): PollVoteController {
            return when {
                // Only a quiz entity whose quiz_viewmode equals trivia gets the presenter. Any
                // other entity or mode value gets DefaultPollVote.
                entity.isType("quiz") && entity.getString("quiz_viewmode") == "trivia" -> {
                    PollVotePresenter(entity, parent, polls)
                }
                else -> DefaultPollVote(parent, polls)
            }
        }
    }

    override val subscriptions: MutableMap<String, io.reactivex.disposables.Disposable>
        get() = voteParent.subscriptions

    override fun putSubscription(subscriptionTag: String, disposable: io.reactivex.disposables.Disposable): io.reactivex.disposables.Disposable {
        return voteParent.putSubscription(subscriptionTag, disposable)
    }

    override fun addToCompositeDisposable(disposable: io.reactivex.disposables.Disposable): io.reactivex.disposables.Disposable {
        return voteParent.addToCompositeDisposable(disposable)
    }

    override val compositeDisposable: io.reactivex.disposables.CompositeDisposable get() {
        return voteParent.compositeDisposable
    }

    override fun io.reactivex.disposables.Disposable.addToComposite(): io.reactivex.disposables.Disposable {
        // Runs the parent's own extension in its scope, so the disposable joins the parent's
        // composite.
        return with(voteParent) { this@addToComposite.addToComposite() }
    }

    override fun unsubscribe(subscriptionTag: String) {
        voteParent.unsubscribe(subscriptionTag)
    }

    open fun refresh() {}

    abstract fun resubmit(answers: List<PollVoteBody>)

    open fun storeAnswers(answers: List<PollVoteBody>) {
        // Answers whose id matches no poll are dropped without notice.
        answers.forEach { answer ->
            polls.firstOrNull { poll -> poll.id == answer.id }?.let { poll ->
                answersByPoll[poll] = answer
            }
        }
    }

    private fun handleVoteError(error: PollsResponse.ResponseError) {
        // An error naming an unknown poll falls back to the generic message.
        val pollNullable = polls.firstOrNull { it.id == error.id }
        if (pollNullable == null) {
            AlertManager.showErrorById(StringResources.unknown_error)
        } else {
            val poll = pollNullable
            if (error.code == 40302) {
                // The chosen count is passed as 0 and a null limit becomes 0. maxChoicesMessage
                // reads only the limit and the poll name.
                onVoteError(MaxChoicesExceedException(poll.question, 0, poll.maxChoices ?: 0))
            } else {
                AlertManager.showErrorById(StringResources.unknown_error)
            }
        }
    }

    private fun onVoteError(e: Throwable) {
        // Logs the error, then picks the alert by exception type.
        timber.log.Timber.e(e)
        when (e) {
            is NetworkException -> {
                val networkResponse = e.response
                val closed: Boolean
                val messageId: Int

                // With no response body, the request itself failed. The parent shows its error
                // state, and an UnknownHostException cause selects no_connection, while any other
                // cause selects server_error.
                if (networkResponse == null) {
                    voteScreen.parent.showError()

                    val cause: Throwable? = e.throwable

                    messageId = if (cause is UnknownHostException) {
                        StringResources.no_connection
                    } else {
                        StringResources.server_error
                    }
                } else {
                    val error = networkResponse.error!!
                    val code = error.code
                    // Codes 1 and 2 mean voting is closed. Only those put the parent into its
                    // error state and show voting_closed, while any other code shows server_error.
                    closed = code == 1 || code == 2

                    if (closed) {
                        voteScreen.parent.showError()
                    }

                    messageId = if (closed) StringResources.voting_closed else StringResources.server_error
                }

                AlertManager.showInfoById(messageId)
            }
            is SomeVoteMissedException -> {
                AlertManager.showWarningById(StringResources.component_vote_you_must_vote_for_all_polls)
            }
            is SomeVoteIsCorruptedException -> {
                AlertManager.showWarningById(StringResources.component_vote_you_must_vote_for_all_polls)
            }
            is MaxChoicesExceedException -> {
                val message = e.maxChoicesMessage()
                AlertManager.showWarning(message)
            }
            else -> AlertManager.showThrowable(e)
        }
    }

    private fun onVoteRequestSuccess(response: PollsResponse) {
        // The modal, if present, is closed before either success or error handling.
        if (NavigationStack.hasModalAction(voteScreen.parent.rootComponent)) {
            voteScreen.parent.closeModal()
        }

        // Only the first error is handled, and an empty list counts as success.
        val error = response.errors.firstOrNull()

        if (error == null) {
            onVoteSuccess(response)
        } else {
            handleVoteError(error)
        }
    }

    /**
     * Subclasses may override this. The default posts a pollVoted event, restarts polling and
     * shows a success alert.
     */
    protected open fun onVoteSuccess(response: PollsResponse) {
        voteScreen.parent.postEvent(EventFactory.pollVoted())
        voteScreen.parent.startPolling()
        AlertManager.showSuccessById(StringResources.your_voice_is_allowed)
    }

    protected fun MaxChoicesExceedException.maxChoicesMessage(): String {
        return voteScreen.parent.getCurrentActivity().getString(
            StringResources.max_choices_exceed_exception,
            maxChoices.toString(),
            pollName
        )
    }

    /**
     * Throws rather than returns. The poll lookup expects every answer's id to belong to a listed
     * poll. For example, with maxChoices 2 and three choices it throws, and with a null limit it
     * never throws for count.
     */
    protected fun PollVoteBody.checkValidityHard() {
        checkAnswerComplete()

        val poll = polls.firstOrNull { it.id == this.id }!!
        val choices = this.choices.size
        val checker = MaxChoicesChecker(poll, choices)

        if (checker.isOverLimit()) {
            throw MaxChoicesExceedException(poll.question, choices, poll.maxChoices!!)
        }
    }

    protected fun PollVoteBody.checkAnswerComplete() {
        val shouldThrowMissing = EmptyAnswersCheck(choices)
        val shouldThrowIncorrect = InvalidAnswerCheck(this)

        // The missing check runs first, so an empty choice list raises SomeVoteMissedException
        // even if it would also count as corrupted.
        when {
            shouldThrowMissing() -> {
                throw SomeVoteMissedException()
            }
            shouldThrowIncorrect() -> {
                throw SomeVoteIsCorruptedException()
            }
        }
    }

    /**
     * Soft version of checkAnswerComplete. Only its two exceptions are mapped to false.
     */
    protected fun PollVoteBody.isValid(): Boolean {
        return try {
            checkAnswerComplete()
            true
        } catch (e: SomeVoteMissedException) {
            false
        } catch (e: SomeVoteIsCorruptedException) {
            false
        }
    }

    protected fun PollVoteBody.checkLimit(): Boolean {
        val poll = polls.firstOrNull {
            it.id == this.id
        }!!

        val choices = this.choices.size
        val limit = poll.maxChoices
        // For example, limit 2 with three choices gives false and a toast showing 2, while a null
        // limit always passes.
        val isValid = limit == null || limit >= choices

        if (!isValid && limit != null) {
            voteScreen.showMaxVotesToast(limit)
        }

        return isValid
    }

    private fun validateAnswers(answers: List<PollVoteBody>) {
        answers.forEach { it.checkValidityHard() }
    }

    private fun sendVotes(allAnswers: List<PollVoteBody>, answers: List<PollVoteBody>): SingleSource<PollsResponse> {
        val observable = ZalveroApiManager.current().sendPollVotes(allAnswers)
        return observable.throwErrorsIfExists()
    }

    protected fun submitVotes() {
        // The snapshot is taken before subscribing, so answers stored afterwards don't change this
        // request.
        val answers = answersByPoll.values.toList()

        voteScreen.parent.setProgressVisible(true)

        // There is no subscribeOn, so validation runs synchronously on the calling thread. A throw
        // inside doOnSuccess becomes an error that skips sendVotes and lands in onVoteError, and
        // doFinally follows observeOn, so the progress indicator is hidden on the main thread on
        // both paths.
        val disposable = Single.just(answers)
            .doOnSuccess(::validateAnswers)
            .flatMap { votes -> sendVotes(answers, votes) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doFinally {
                voteScreen.parent.setProgressVisible(false)
            }
            .subscribe(
                ::onVoteRequestSuccess,
                ::onVoteError
            )

        disposable.addToComposite()
    }

    private class MaxChoicesChecker(private val poll: PollInfo, private val choices: Int) {

        fun isOverLimit(): Boolean {
            val limit = poll.maxChoices
            // The check is strict: a count equal to the limit is allowed.
            return limit != null && limit < choices
        }
    }

    private class EmptyAnswersCheck(private val answers: List<PollVoteBody.Choice>) : () -> Boolean {
        override fun invoke() = answers.isEmpty()
    }

    private class InvalidAnswerCheck(private val answer: PollVoteBody) : () -> Boolean {
        /**
         * Returns true as soon as any choice has a non-empty write-in, and checkAnswerComplete
         * then throws the corrupted exception.
         */
        override fun invoke() = answer.choices.any { choice ->
            !choice.isWriteInEmpty()
        }
    }
}
