/*
 * Ended-quiz state. It inflates the ended layout and puts the given message in its title. It then
 * tells the optional CancelableListener to show progress.
 */
package app.quiz.state

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.poll2.QuizComponent
import app.poll2.QuizComponent.CancelableListener
import app.res.LayoutIds
import app.res.ResourceIds

internal class EndedStateItem(parent: QuizComponent,
							  private val message: String,
							  private val cancelableListener: CancelableListener?)
	: QuizStateItem(parent) {
	override fun createView(ctx: Context, parent: ViewGroup): View {

		val view = LayoutInflater.from(ctx)
			.inflate(LayoutIds.component_quiz_state_ended, parent, false)
		view.findViewById<TextView>(ResourceIds.title).text = message

		// Skipped when no listener was given. Otherwise it fires on every createView call, not
		// once per item.
		cancelableListener?.onProgressVisible(true)

		return view
	}
}
