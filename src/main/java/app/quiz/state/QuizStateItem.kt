/*
 * Base for quiz state screens: each subclass builds its own view and keeps the owning
 * QuizComponent.
 */
package app.quiz.state

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.poll2.QuizComponent

abstract class QuizStateItem(val parent: QuizComponent) {

    abstract fun createView(ctx: Context, parent: ViewGroup): View
}
