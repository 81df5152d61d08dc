/*
 * Shows a quiz or question as one of several state views and keeps it current by polling the
 * server. pollForResults requests the poll data at once and then every configured number of
 * seconds, retrying failed requests after the same delay. It skips responses equal to the last one
 * and passes the polls to onPollDataObtained. That method picks a voting, results or ended view
 * from the polls and the result policy, and setView swaps it into the container. The subscription
 * is stored under "polls" and dropped in onStop; startPolling begins it.
 */
package app.poll2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.booking.Quiz
import app.component.BaseComponent
import app.component.ViewComponent
import app.data.PollInfoResponse
import app.entity5.EntityObject
import app.entity5.EntryObject
import app.feedback.quiz.QuizModalProvider
import app.json.BadgeUtils
import app.network2.ApiManager
import app.quiz.state.EndedStateItem
import app.quiz.state.EmptyStateItem as QuizComponentStateEmpty
import app.quiz.state.QuizStateItem
import app.quiz.state.ResultStateItem
import app.quiz.ui.QuizStateVoteComponent
import app.res.LayoutIds
import app.res.StringResources
import app.settings.SettingsManager
import app.util2.handleNetworkErrors
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import poll.PollInfo

class QuizComponent(obj: EntryObject<*, *>, parent: BaseComponent?): ViewComponent(obj, parent) {
    /**
     * Quiz wraps the entity and supplies the result display policy and the open state used below.
     */
    private val votePolicy = Quiz(componentObject.entity)
    /**
     * Last response accepted by the polling chain, compared with each new one so repeats are
     * skipped.
     */
    private var prevResult: PollInfoResponse? = null
    internal var cancelableListener : CancelableListener? = null
    /**
     * Current state view; the polling filter reads it to let repeated results through while the
     * empty state is shown.
     */
    private var state: QuizStateItem? = null

    var polls: List<PollInfo>? = null

    /**
     * AFTER_CLOSE promises results later; every other policy only confirms that the vote was
     * counted.
     */
    private fun getResultMessage(): String = when (votePolicy.displayResults) {
        Quiz.DisplayResults.AFTER_CLOSE -> getString2(StringResources.component_quiz_results_will_be_available_later)
        else -> getString2(StringResources.component_quiz_your_vote_was_taken_into_account)
    }

    private fun onGetDataError(e: Throwable) {
        showError()
        timber.log.Timber.e(e)
    }

    private fun onPollDataObtained(polls: List<PollInfo>) {
        val entity = componentObject.entity
        setProgressVisible(false)
        // A votable poll puts the component in the voting state, which wins over the result
        // policy. An empty list is reported to the listener and then falls through to the results
        // or ended branch.
        val isVotingState = polls.any { it.isVotable }
        if (polls.isEmpty()) cancelableListener?.onPollsEmpty()

        val view : QuizStateItem = when {
            isVotingState -> QuizStateVoteComponent(entity, polls, this)
            !areResultsHidden() -> ResultStateItem(entity, polls, this)
            else -> EndedStateItem(this, getResultMessage(), cancelableListener)
        }
        setView(view)
        // The quiz id is recorded as passed whichever view is chosen.
        QuizModalProvider.getInstance().addPassedQuiz(componentObject.entity.id)
    }

    private fun pollDataRequest(quizOrQuestion: EntityObject): Single<PollInfoResponse> {
        val id = quizOrQuestion.id
        val type = quizOrQuestion.type
        return ApiManager.current().let {
            // Entities of type "quiz" are loaded with getPollsNew using type and id. Any other
            // type is loaded with getPollInfo using the id alone.
            if (type == "quiz") it.getPollsNew(type, id)
            else it.getPollInfo(id)
        }.handleNetworkErrors()
    }

    private fun setView(newState: QuizStateItem) {
        state = newState
        // When the component's view is not a ViewGroup, the state view is built against a
        // throwaway FrameLayout and never attached.
        val container = view as? ViewGroup
        container?.run { removeAllViews() }
        val newView = newState.createView(currentActivity, container ?: android.widget.FrameLayout(currentActivity))
        container?.addView(newView)
    }

    private fun pollForResults() {
        val pollRepeatTime = SettingsManager.getInstance().pollsRepeatTime2.toLong()
        // startWith(-1L) makes the first request immediate instead of waiting one interval.
        // switchMapSingle drops a pending request when the next tick arrives.
        val subscription = Observable.interval(pollRepeatTime, TimeUnit.SECONDS, Schedulers.io())
            .startWith(-1L)
            .observeOn(AndroidSchedulers.mainThread())
            .switchMapSingle {
                // A failed request is retried after the repeat delay, so request errors do not end
                // the stream.
                pollDataRequest(componentObject.entity).retryWhen { errors ->
                    errors.delay(pollRepeatTime, TimeUnit.SECONDS)
                }
            }
            .doOnNext { setProgressVisible(false) }
            .distinctUntilChanged()
            // A result equal to the previous one is skipped, except in the empty state,
            // which is shown not only when there are no polls but also after any error.
            .filter { state is QuizComponentStateEmpty || prevResult != it }
            .doOnNext { prevResult = it }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { res -> onPollDataObtained(res.polls) }
            .doOnError { onGetDataError(it) }
            .subscribe({}, {})
        // Keyed as "polls" so that onStop can unsubscribe it.
        putSubscription("polls", subscription)
    }

    /** Results are hidden when they are never shown, or shown only after close while the quiz is still open. */
    protected fun areResultsHidden(): Boolean {
        val displayResults = votePolicy.displayResults
        return displayResults == Quiz.DisplayResults.NEVER ||
            displayResults == Quiz.DisplayResults.AFTER_CLOSE && votePolicy.isOpen()
    }

    fun setCancelableListener(cancelableListener: CancelableListener) {
        this.cancelableListener = cancelableListener
    }

    fun showError() {
        setView(QuizComponentStateEmpty(this))
    }

    /** Announces an event (e.g. a vote) to every component of the screen. */
    fun postEvent(event: app.attach.Event) = postToAllComponents(event)

    /** Closes the modal screen the quiz is shown in. */
    fun closeModal() = finish()

    fun setProgressVisible(visible: Boolean) {
        if (visible) BadgeUtils.showContentProgress()
        else BadgeUtils.hideContentProgress()
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        // Inflated without attaching; setView later fills this layout as the state container.
        return LayoutInflater.from(ctx)
            .inflate(LayoutIds.component_quiz, parent, false)
    }

    fun startPolling() = pollForResults()

    override fun onStop() {
        super.onStop()
        unsubscribe("polls")
    }

    override fun onDestroy() {
        super.onDestroy()
        polls?.also(::onPollDataObtained) ?: pollForResults()
    }

    interface CancelableListener {
        fun onProgressVisible(visible: Boolean)
        fun onPollsEmpty()
    }
}
