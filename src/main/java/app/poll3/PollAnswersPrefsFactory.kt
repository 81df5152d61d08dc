/*
 * Hands out per-quiz answer stores bound to one instance. The companion is an instance cache built
 * with this constructor, and createPoll goes through its current entry.
 */
package app.poll3

import app.instances.ZalveroInstanceCache
import zalvero.instance.ZalveroInstance

class PollAnswersPrefsFactory(private val zalveroInstance: ZalveroInstance) {

    companion object : ZalveroInstanceCache<PollAnswersPrefsFactory>(::PollAnswersPrefsFactory) {

        fun createPoll(quizId: Int): PollAnswersPrefs {
            return current.forQuiz(quizId)
        }
    }

    fun forQuiz(quizId: Int): PollAnswersPrefs {
        return PollAnswersPrefs(quizId, zalveroInstance)
    }
}
