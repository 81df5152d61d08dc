/*
 * Turns the session's feedback quiz settings into modal quiz actions. It leaves out quizzes
 * already recorded as passed and quizzes whose date ranges don't cover the current time. Passed
 * quiz ids persist in shared preferences through the passedQuizes delegate. addPassedQuiz appends
 * to that list, so later buildQuizModals calls skip that quiz. The companion cache supplies one
 * provider per app instance.
 */
package app.feedback.quiz

import app.action2.ActionFactory
import app.entity5.ActionObject
import app.entity5.Entity
import zalvero.instance.ZalveroInstance as AppInstance
import app.instances.AppInstanceCache
import app.json.ShareHelper
import app.settings.FeedbackSettings
import app.util2.secondsToLocalDateTime
import preferences.IntListPref
import preferences.SharedPreferencesWrapper
import org.threeten.bp.LocalDateTime

class QuizModalProvider(private val appInstance: AppInstance):
        SharedPreferencesWrapper(
            ShareHelper.getSharedPreferences2("feedbackActionInterceptor",
                appInstance)
        ){

    var passedQuizes: List<Int> by IntListPref(this, "passedQuizes")

    companion object QuizModalProviderFactory:
                    AppInstanceCache<QuizModalProvider>(::QuizModalProvider)

    private fun isAllQuizzes(quiz: FeedbackSettings): Boolean =
        quiz.type==FeedbackSettings.FeedbackType.ALL

    private fun isPassed(quiz: FeedbackSettings): Boolean =
        quiz.quiz in passedQuizes

    private fun isInActiveWindow(quiz: FeedbackSettings): Boolean {
        // True when now falls inside any date range, with both ends inclusive; an empty dates list
        // gives false.
        return quiz.dates.any {
            val start = it.dateStart.secondsToLocalDateTime()

            val end = it.dateEnd.secondsToLocalDateTime()

            // current time
            val now = LocalDateTime.now()

            now in start..end
        }
    }

    fun buildQuizModals():List<ActionObject>{
        val quizs = appInstance.createSessionManager()
            .feedback
            .filter { !isPassed(it) }

        val ac = quizs
            .filter { isInActiveWindow(it)  }
            .map { quiz ->
                val entity = Entity().apply {
                    id = quiz.quiz
                    type = "quiz"
                }

                // The closable flag is true only for quizzes of type ALL.
                val isModal = isAllQuizzes(quiz)

                ActionFactory.quizAction(entity)
                    .apply {
                        this.type = "modal"
                        this.putValue("IS_MODAL_CLOSABLE", isModal)
                    }
            }

        return ac
    }

    fun addPassedQuiz(quiz: Int) {
        // Ids are not checked for duplicates, so the same quiz can be stored more than once.
        passedQuizes = passedQuizes + quiz
    }
}
