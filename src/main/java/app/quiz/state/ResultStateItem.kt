/*
 * Results state. It inflates a scrolling layout and turns each PollInfo into PollWithResults. Each
 * result is rendered through a PollResultView and added to pollsContainer in list order. Finally
 * the header presenter is bound to the layout's header.
 */
package app.quiz.state

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ScrollContentBinding
import app.entity5.Entity
import app.paging.getLayoutInflater
import app.poll.model.PollWithResults
import app.poll2.PollResultView
import app.poll2.QuizComponent
import app.res.LayoutIds
import poll.PollInfo
import quiz.QuizHeaderPresenter

internal
class ResultStateItem(private val quizOrQuestion: Entity,
					  private val polls: List<PollInfo>, parent: QuizComponent) : QuizStateItem(parent) {

	/**
	 * Assigned only in createView, so reading it before then throws.
	 */
	private lateinit var binding: ScrollContentBinding

	private val headerPresenter = QuizHeaderPresenter(parent, quizOrQuestion)

	override fun createView(ctx: Context, parent: ViewGroup): View {

		binding = DataBindingUtil
				.inflate(getLayoutInflater(ctx), LayoutIds.component_quiz_state_result, parent, false)

		// Views are built against pollsContainer as their parent and then added to it one by one.
		polls
			.asSequence()
			.map(PollWithResults.Companion::fromPoll)
			.map { PollResultView(this.parent, it) }
			.map { it.createView(ctx, binding.pollsContainer) }
			.forEach(binding.pollsContainer::addView)

		headerPresenter.bind(binding.header)

		return binding.root
	}
}
