/*
 * Fetches the polls and quizzes attached to an entity and navigates by their combined count: none
 * shows a warning, exactly one opens that poll or quiz, and more open the list for the entity.
 * Results and errors are handled on the main thread, and errors show an alert. The caller's
 * onFinally runs once the request ends or is disposed, and the returned disposable lets the caller
 * tie the request to its own lifetime.
 */
package app.event

import app.R
import app.action2.ActionFactory
import alert.AlertManager
import app.component.BaseComponent
import app.data.PollsAndQuizzesResponse
import app.entity.EntityObject
import app.extensions.execute
import app.network2.ApiManager
import app.parse.RealmFactory
import app.util2.throwErrorsIfExists
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

object PollLoader {
    private fun runFinally(onFinally: () -> Unit) {
        onFinally()
    }

    private fun handlePollsAndQuizzes(c: BaseComponent, entity: EntityObject, p: PollsAndQuizzesResponse) {
        val overallAmount = p.polls.orEmpty().size + p.quizzes.orEmpty().size
        when (overallAmount) {
            0 -> AlertManager.warning(R.string.error_no_polls)
            1 -> {
                // With a total of one, a non-empty polls list means the single item is a poll.
                // Otherwise the quizzes list must hold exactly one item, so the !! below cannot
                // meet null.
                val parseAsPoll = !p.polls.isNullOrEmpty()
                val entityType = if (parseAsPoll) "poll" else "quiz"
                val rawObject = if (parseAsPoll) p.polls!![0] else p.quizzes!![0]
                val quizOrPoll = RealmFactory.current().parseEntityOutside(entityType, rawObject)
                ActionFactory.createActionGoToQuizOrPoll(EntityObject(quizOrPoll)).execute(c)
            }
            else -> ActionFactory.createActionGoToPollsList(entity.id, entity.type).execute(c)
        }

    }

    fun loadPolls(c: BaseComponent, entity: EntityObject, onFinally: () -> Unit): Disposable = ApiManager.current()
            .getPollsAndQuizzesForEntity(entity.type, entity.id)
            .throwErrorsIfExists()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { runFinally(onFinally) }
            .subscribe(
                    { p: PollsAndQuizzesResponse -> handlePollsAndQuizzes(c, entity, p) },
                    { AlertManager.error(it) }
            )
}
