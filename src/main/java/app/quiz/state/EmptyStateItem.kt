/*
 * Empty-quiz state. It inflates a data-bound layout with itself as the binding's item, exposing
 * onActionClicked, which restarts polling on the owning QuizComponent.
 */
package app.quiz.state

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.EmptyStateBinding
import app.paging.getLayoutInflater
import app.poll2.QuizComponent
import app.res.LayoutIds

internal class EmptyStateItem(parent: QuizComponent) : QuizStateItem(parent) {

	fun onActionClicked() {
		parent.startPolling()
	}

	override fun createView(ctx: Context, parent: ViewGroup): View {

		val binding = DataBindingUtil
				.inflate<EmptyStateBinding>(getLayoutInflater(ctx),
											LayoutIds.component_quiz_state_empty, parent, false)

		// The layout's bindings reach this item only through this assignment.
		binding.item = this

		return binding.root
	}
}
